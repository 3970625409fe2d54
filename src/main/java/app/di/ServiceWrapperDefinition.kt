package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.store.DateStore

/** Definición single. */
internal val ServiceWrapperDefinition: Scope.(ParametersHolder) -> DateStore = {
    DateStore(store = get())
}
