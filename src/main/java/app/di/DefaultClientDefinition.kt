package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single: the main dispatcher, on which the view models run their UI work. */
internal val DefaultClientDefinition: Scope.(ParametersHolder) -> CoroutineDispatcher = {
    Dispatchers.Main
}
