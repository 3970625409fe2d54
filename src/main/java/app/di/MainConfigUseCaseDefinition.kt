/*
 * Koin definition function that builds MainConfigUseCase from the ConfigClientRepository in the
 * given scope.
 */
package app.di

import app.config.ConfigClientRepository
import mainconfig.MainConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MainConfigUseCase
 */
object MainConfigUseCaseDefinition : (Scope, ParametersHolder) -> MainConfigUseCase {
    /**
     * params is ignored, and get throws if ConfigClientRepository has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainConfigUseCase =
        MainConfigUseCase(scope.get<ConfigClientRepository>())
}
