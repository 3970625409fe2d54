/*
 * Builds a LoansUseCase for Koin, resolving its checkouts repository from the scope.
 */
package app.di

import app.domain.LoansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoansUseCaseDefinition: Function2<Scope, ParametersHolder, LoansUseCase> = {
    currentScope,
    _ ->
    LoansUseCase(checkoutsRepository = currentScope.get())
}
