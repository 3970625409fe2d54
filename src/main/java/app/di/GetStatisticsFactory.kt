/*
 * Builds GetStatistics from a single scope-resolved dependency and ignores the parameters holder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.statistics.GetStatistics

internal object GetStatisticsFactory : Function2<Scope, ParametersHolder, GetStatistics> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStatistics =
        GetStatistics(scope.get())
}
