package app.di

import app.auth.AuthInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val StorageDefinition: Scope.(ParametersHolder) -> AuthInterceptor = {
    AuthInterceptor(androidApplication().baseContext)
}
