/*
 * Builds a GetStatistics instance for Koin, resolving its statistics repository from the current
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.statistics.GetStatistics

val GetStatisticsDefinition: Function2<Scope, ParametersHolder, GetStatistics> = {
    currentScope,
    _ ->
    GetStatistics(statisticsRepository = currentScope.get())
}
