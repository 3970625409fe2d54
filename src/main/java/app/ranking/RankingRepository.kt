package app.ranking

import app.config.RankingService
import app.datasource.RankingValue

/** The member's rankings: the platform's and the centre's, of all time and of this month. */
class RankingRepository(private val scopedRankingService: RankingService) {

    val userId: String
        get() = scopedRankingService.userId

    suspend fun getRanking(): HashMap<String, RankingValue?> = scopedRankingService.getRanking()
}
