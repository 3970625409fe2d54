package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.StatisticsRepository

/**
 * Koin definition that builds a StatisticsRepository from the CheckoutsRepository found in the
 * resolving scope.
 */
internal object ScopedStatisticsRepositoryDefinition : Function2<Scope, ParametersHolder, StatisticsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsRepository {
        // Lookup is by type with no qualifier, so one unnamed CheckoutsRepository must be
        // registered.
        return StatisticsRepository(scope.get(CheckoutsRepository::class, null, null))
    }
}
