/*
 * Koin definition function that builds an AppConfigRepository from the ConfigService already
 * registered in the given scope.
 */
package app.di

import data.ConfigService
import domain.AppConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para AppConfigRepository
 */
object AppConfigRepositoryDefinition : (Scope, ParametersHolder) -> AppConfigRepository {
    /**
     * params is ignored, and Koin's get throws if ConfigService has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppConfigRepository =
        AppConfigRepository(scope.get<ConfigService>())
}
