package app.config

import app.datasource.RankingValue
import app.library.repository.ApiService
import app.library.repository.SessionStore

/** The rankings of the signed-in member, from the library's server. */
class RankingService(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    val userId: String
        get() = sessionStore.getUserId()

    suspend fun getRanking(): HashMap<String, RankingValue?> = api.getRanking(userId)
}
