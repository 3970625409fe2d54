/*
 * Builds a ReadingProgressRepository on the scope's CheckoutsRepository, the same type that also
 * feeds CheckoutsService and RankingNavigationDirections here.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingProgressRepository

internal val scopedReadingProgressRepository: Scope.(ParametersHolder) -> ReadingProgressRepository =
    {
        ReadingProgressRepository(get<CheckoutsRepository>())
    }
