package app.di

import network.NetworkUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val BaseContextServiceDefinition: Scope.(ParametersHolder) -> NetworkUtils = {
    NetworkUtils(androidApplication().baseContext)
}
