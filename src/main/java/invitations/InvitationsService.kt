package invitations

import app.library.repository.ApiService

/** Sends new invitations to the library's server, and sends one again. */
class InvitationsService(private val apiService: ApiService) {
    suspend fun send(emails: List<String>): List<InvitationItem> = apiService.sendInvitations(emails)

    suspend fun forward(invitationId: Int): Boolean = apiService.forwardInvitation(invitationId)
}
