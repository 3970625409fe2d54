package app.di

import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.StatisticsRepository

/**
 * Koin definition that builds a StatisticsRepository from the API service and the session store
 * found in the resolving scope.
 */
internal object ScopedStatisticsRepositoryDefinition : Function2<Scope, ParametersHolder, StatisticsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsRepository {
        // Lookup is by type with no qualifier, so one unnamed ApiService and SessionStore must be
        // registered.
        return StatisticsRepository(scope.get<ApiService>(), scope.get<SessionStore>())
    }
}
