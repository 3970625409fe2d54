/*
 * Builds RankingNavigationDirections from the scope's RankingService, the same service type that
 * the RankingRepository definition resolves.
 */
package app.di

import app.config.RankingService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import ranking.RankingNavigationDirections

val ScopedRankingNavigationDirectionsDefinition = { scope: Scope, params: ParametersHolder -> RankingNavigationDirections(
     scopedRankingService = scope.get<RankingService>()
) }
