package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.ConfigSyncUseCase

/** Definición single. */
internal val CompositeUseCaseDefinition : Scope.(ParametersHolder) -> ConfigSyncUseCase = {
    ConfigSyncUseCase(api = get(), repository = get(), use = get())
}
