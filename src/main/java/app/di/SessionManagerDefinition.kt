package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.ClientConfigUseCase

/** Definición single. */
private val SessionManagerDefinition: Scope.(ParametersHolder) -> ClientConfigUseCase = {
    ClientConfigUseCase(repository = get())
}
