package invitations

import com.google.gson.annotations.SerializedName

/**
 * The answer to sending invitations: the invitations sent, one error for each address refused,
 * and how many invitations the member has left.
 */
data class InvitationResult(
    @SerializedName("invitations") val invitations: List<Invitation>? = null,
    @SerializedName("errors") val errors: List<InvitationError>? = null,
    @SerializedName("remaining") val remaining: Int = 0,
) {
    data class InvitationError(
        @SerializedName("email") val email: String? = null,
        @SerializedName("error") val error: String? = null,
    )
}
