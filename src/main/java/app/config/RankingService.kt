package app.config

import app.datasource.RankingValue
import app.library.repository.ApiService
import app.library.repository.SessionStore
import scores.ScoreType

/** The rankings and points of the signed-in member, from the library's server. */
class RankingService(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    val userId: String
        get() = sessionStore.getUserId()

    suspend fun getRanking(): HashMap<String, RankingValue?> = api.getRanking(userId)

    /** The member's points of the month ("yyyy-MM"; empty: of all time), by kind of activity. */
    suspend fun getScoreDetail(month: String): List<ScoreType> = api.getScoreDetails(userId, month)
}
