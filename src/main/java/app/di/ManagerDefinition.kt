package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.BookUseCase

/** Definición single. */
internal val ManagerDefinition: Scope.(ParametersHolder) -> BookUseCase = {
    BookUseCase(repository = get())
}
