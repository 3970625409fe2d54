package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.ConfigUseCase

/** Definición single. */
internal val ProcessorDefinition: Scope.(ParametersHolder) -> ConfigUseCase = {
    ConfigUseCase(repository = get())
}
