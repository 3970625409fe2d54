/*
 * Builds a StatisticsApiDataSource on each invocation, handing it the one dependency that the Koin
 * scope resolves for its constructor parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics.StatisticsApiDataSource

private object ScopedStatisticsApiDataSourceDefinition : Function2<Scope, ParametersHolder, StatisticsApiDataSource> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): StatisticsApiDataSource = StatisticsApiDataSource(scope.get())
}
