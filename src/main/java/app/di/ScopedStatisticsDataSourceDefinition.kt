/*
 * Builds a StatisticsDataSource from the ApiService and SessionStore found in the calling scope.
 */
package app.di

import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import es.StatisticsDataSource

internal object ScopedStatisticsDataSourceDefinition : Function2<Scope, ParametersHolder, StatisticsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsDataSource {
        // The ApiService is resolved before the SessionStore, and neither lookup uses a qualifier,
        // so an unnamed definition of each is required.
        return StatisticsDataSource(scope.get(ApiService::class, null, null), scope.get(SessionStore::class, null, null))
    }
}
