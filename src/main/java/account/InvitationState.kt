package account

/**
 * State of one invitation row: Valid once the address is accepted, Pending while an edited
 * address waits to be sent.
 */
sealed class InvitationState {
    object Valid : InvitationState()

    data class Pending(val email: String) : InvitationState()
}
