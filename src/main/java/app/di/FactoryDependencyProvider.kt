/*
 * Creates RankingNavigationDirections from the DataSetRepository resolved in the scope. A new
 * instance is built on each call, and the definition parameters are ignored.
 */
package app.di

import app.config.DataSetRepository
import ranking.RankingNavigationDirections
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryDependencyProvider : Function2<Scope, ParametersHolder, RankingNavigationDirections> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingNavigationDirections {
        return RankingNavigationDirections(scope.get<DataSetRepository>())
    }
}
