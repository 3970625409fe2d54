/*
 * Builds a LoanUseCase for Koin with its repository resolved from the current scope.
 */
package app.di

import usecases.LoanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoanUseCaseDefinition: Function2<Scope, ParametersHolder, LoanUseCase> = {
    currentScope,
    _ ->
    LoanUseCase(repository = currentScope.get())
}
