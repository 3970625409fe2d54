package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.ConfigRetriever

/** Definición factory. */
internal val RequestFactoryDefinition: Scope.(ParametersHolder) -> ConfigRetriever = {
    ConfigRetriever(api = get())
}
