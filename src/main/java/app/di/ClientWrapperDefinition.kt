package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.store.UpdateDateStore

/** Definición single. */
internal val ClientWrapperDefinition: Scope.(ParametersHolder) -> UpdateDateStore = {
    UpdateDateStore(store = get())
}
