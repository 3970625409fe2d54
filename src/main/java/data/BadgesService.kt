package data

import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.model.BadgeModel

/** The signed-in member's badges, from the library's server. */
class BadgesService(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    suspend fun getBadges(): List<BadgeModel> = api.getBadges(sessionStore.getUserId())
}
