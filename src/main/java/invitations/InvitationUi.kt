/*
 * Holds one invitation for display, where the email and state can be changed in place.
 */
package invitations

import account.InvitationState

data class InvitationUi(
    val id: Int,
    var email: String,
    val createdAt: Long,
    var state: InvitationState,
)
