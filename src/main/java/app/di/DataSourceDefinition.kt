package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import store.ReadingStore

/** Definición factory. */
internal val DataSourceDefinition: Scope.(ParametersHolder) -> ReadingStore = {
    ReadingStore(api = get())
}
