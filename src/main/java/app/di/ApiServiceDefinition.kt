package app.di

import adapter.ConfigAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición factory. */
internal val ApiServiceDefinition: Scope.(ParametersHolder) -> ConfigAdapter = {
    ConfigAdapter(
        repository = get()
    )
}
