package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.support.SimpleService

/** Definición single. */
internal val SimpleServiceDefinition: Scope.(ParametersHolder) -> SimpleService = {
    SimpleService()
}
