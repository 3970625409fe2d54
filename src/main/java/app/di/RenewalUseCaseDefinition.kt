/*
 * Builds a RenewalUseCase for Koin with a checkouts repository resolved from the current scope.
 */
package app.di

import app.usecases.RenewalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RenewalUseCaseDefinition: Function2<Scope, ParametersHolder, RenewalUseCase> = {
    currentScope,
    _ ->
    RenewalUseCase(checkoutsRepository = currentScope.get())
}
