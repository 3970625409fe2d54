/*
 * Maps a server invitation to a list row, with missing text fields becoming empty strings.
 */
package invitationmapping

import invitations.Invitation
import invitations.InvitationItem

fun Invitation.toInvitationItem(): InvitationItem = InvitationItem(
    id,
    email.orEmpty(),
    status.orEmpty(),
    date.orEmpty(),
    count,
)
