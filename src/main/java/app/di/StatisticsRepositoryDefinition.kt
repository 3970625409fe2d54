package app.di

import app.config.CheckoutsRepository
import app.config.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para StatisticsRepository
 */
object StatisticsRepositoryDefinition : (Scope, ParametersHolder) -> StatisticsRepository {
    /**
     * Builds StatisticsRepository over CheckoutsRepository, which CheckoutUseCase and
     * ProfileRepository also take from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsRepository =
        StatisticsRepository(scope.get<CheckoutsRepository>())
}
