/*
 * Builds a LoanUseCase from the ConfigClientRepository resolved in the calling scope, and throws
 * if that type has no definition.
 */
package app.di

import app.config.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.LoanUseCase

internal object ScopedLoanUseCaseDefinition : Function2<Scope, ParametersHolder, LoanUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoanUseCase {
        return LoanUseCase(scope.get<ConfigClientRepository>())
    }
}
