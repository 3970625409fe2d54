/*
 * Builds a CheckoutsStateUseCase for Koin, resolving the checkouts repository by type from the
 * current scope.
 */
package app.di

import app.usecases.CheckoutsStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckoutsStateUseCaseDefinition: Function2<Scope, ParametersHolder, CheckoutsStateUseCase> = {
    currentScope,
    _ ->
    CheckoutsStateUseCase(checkoutsRepository = currentScope.get())
}
