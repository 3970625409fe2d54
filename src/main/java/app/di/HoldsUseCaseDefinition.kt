/*
 * Builds a HoldsUseCase for Koin, resolving the checkouts repository it takes from the current
 * scope.
 */
package app.di

import app.usecases.HoldsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HoldsUseCaseDefinition: Function2<Scope, ParametersHolder, HoldsUseCase> = {
    currentScope,
    _ ->
    HoldsUseCase(checkoutsRepository = currentScope.get())
}
