package invitations

import account.InvitationState

/** The rows of the invitations screen: the invitations sent, and a new empty one to fill in. */
class InvitationsHelper {
    fun toUi(item: InvitationItem): InvitationUi =
        InvitationUi(item.id, item.email, item.date.toLongOrNull() ?: 0L, InvitationState.Valid)

    fun newInvitation(): InvitationUi = InvitationUi(0, "", System.currentTimeMillis(), InvitationState.Pending(""))
}
