/*
 * Koin definition function that builds GetConfigurationUseCase from the SessionStore in the scope,
 * exactly as GetConfigurationUseCaseDefinition does.
 */
package app.di

import app.library.repository.SessionStore
import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para GetConfigurationUseCase
 */
object GetConfigurationUseCaseSecondDefinition : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    /**
     * params is unused, and get throws when SessionStore has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(scope.get<SessionStore>())
}
