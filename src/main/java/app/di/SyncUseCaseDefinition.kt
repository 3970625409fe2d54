/*
 * Builds a SyncUseCase for Koin with its repository resolved by type from the current scope.
 */
package app.di

import usecases.SyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncUseCaseDefinition: Function2<Scope, ParametersHolder, SyncUseCase> = {
    currentScope,
    _ ->
    SyncUseCase(repository = currentScope.get())
}
