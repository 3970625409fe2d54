package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.ClientConfigUseCase

/** Definición single. */
internal val SessionManagerDefinition: Scope.(ParametersHolder) -> ClientConfigUseCase = {
    ClientConfigUseCase(repository = get())
}
