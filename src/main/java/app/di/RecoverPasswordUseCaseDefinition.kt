/*
 * Builds a RecoverPasswordUseCase for Koin, passing it a checkouts repository resolved by type
 * from the scope.
 */
package app.di

import app.usecases.RecoverPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RecoverPasswordUseCaseDefinition: Function2<Scope, ParametersHolder, RecoverPasswordUseCase> = {
    currentScope,
    _ ->
    RecoverPasswordUseCase(checkoutsRepository = currentScope.get())
}
