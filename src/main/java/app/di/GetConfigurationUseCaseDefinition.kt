/*
 * Koin definition function that builds GetConfigurationUseCase from the SessionStore in the given
 * scope.
 */
package app.di

import app.library.repository.SessionStore
import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para GetConfigurationUseCase
 */
object GetConfigurationUseCaseDefinition : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    /**
     * It is built the same way as in GetConfigurationUseCaseSecondDefinition, and params is
     * ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(scope.get<SessionStore>())
}
