/*
 * Builds a ConfigSyncUseCase for Koin with the config client repository resolved by type from the
 * scope.
 */
package app.di

import app.usecases.ConfigSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConfigSyncUseCaseDefinition: Function2<Scope, ParametersHolder, ConfigSyncUseCase> = {
    currentScope,
    _ ->
    ConfigSyncUseCase(configClientRepository = currentScope.get())
}
