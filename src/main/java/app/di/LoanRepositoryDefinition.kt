/*
 * Builds a LoanRepository for Koin around a loan service resolved by type from the scope.
 */
package app.di

import app.usecases.LoanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoanRepositoryDefinition: Function2<Scope, ParametersHolder, LoanRepository> = {
    currentScope,
    _ ->
    LoanRepository(loanService = currentScope.get())
}
