/*
 * Koin definition function that builds MainConfigSyncUseCase from the ConfigClientRepository in
 * the scope.
 */
package app.di

import app.config.ConfigClientRepository
import mainconfig.MainConfigSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MainConfigSyncUseCase
 */
object MainConfigSyncUseCaseDefinition : (Scope, ParametersHolder) -> MainConfigSyncUseCase {
    /**
     * MainConfigUseCaseDefinition takes the same ConfigClientRepository type, and params here is
     * unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainConfigSyncUseCase =
        MainConfigSyncUseCase(scope.get<ConfigClientRepository>())
}
