/*
 * Builds a RankingRepository over the RankingService bound in the scope, passed as
 * scopedRankingService.
 */
package app.di

import app.config.RankingService
import app.ranking.RankingRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedRankingRepositoryDefinition = { scope: Scope, params: ParametersHolder -> RankingRepository(
     scopedRankingService = scope.get<RankingService>()
) }
