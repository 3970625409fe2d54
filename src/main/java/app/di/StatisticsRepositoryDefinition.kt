package app.di

import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.config.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para StatisticsRepository
 */
object StatisticsRepositoryDefinition : (Scope, ParametersHolder) -> StatisticsRepository {
    /**
     * Builds StatisticsRepository over the API service and the session store, which CheckoutUseCase
     * and ProfileRepository also take from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsRepository =
        StatisticsRepository(scope.get<ApiService>(), scope.get<SessionStore>())
}
