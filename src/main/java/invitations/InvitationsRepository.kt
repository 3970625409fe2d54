package invitations

import app.library.repository.ApiService

/** The invitations the member has sent, as the library's server keeps them. */
class InvitationsRepository(private val apiService: ApiService) {
    suspend fun getInvitations(): List<InvitationItem> = apiService.getInvitations()
}
