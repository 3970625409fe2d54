/*
 * Builds RankingNavigationDirections from the CheckoutsRepository resolved in the scope; nothing
 * is read from the ParametersHolder argument.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ranking.RankingNavigationDirections

internal val scopedRankingNavigationDirections: Scope.(ParametersHolder) -> RankingNavigationDirections =
    {
        RankingNavigationDirections(get<CheckoutsRepository>())
    }
