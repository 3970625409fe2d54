package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.UpdateDateStore

/** Definición single. */
internal val ClientWrapperDefinition: Scope.(ParametersHolder) -> UpdateDateStore = {
    UpdateDateStore(store = get())
}
