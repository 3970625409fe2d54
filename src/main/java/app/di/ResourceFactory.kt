/*
 * Builds a ResourceProvider on the base context of the Android application that the Koin scope
 * holds.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

val ResourceFactory: ((Scope, ParametersHolder) -> ResourceProvider) = { single, _ ->
    ResourceProvider(single.androidApplication().baseContext)
}
