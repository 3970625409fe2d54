package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.LoanUseCase

/** Definición single. */
internal val TokenManagerDefinition: Scope.(ParametersHolder) -> LoanUseCase = {
    LoanUseCase(repository = get())
}
