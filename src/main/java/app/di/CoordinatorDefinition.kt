package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SyncUseCase

/** Definición single. */
internal val CoordinatorDefinition: Scope.(ParametersHolder) -> SyncUseCase = {
    SyncUseCase(repository = get())
}
