package invitations

/** An invitation the member sent: to whom, its state, when, and how many times it was sent. */
data class InvitationItem(
    val id: Int,
    val email: String,
    val status: String,
    val date: String,
    val count: Int,
)
