package app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesStore

/** Definición single. */
internal val ContextHelperDefinition: Scope.(ParametersHolder) -> PreferencesStore = {
    PreferencesStore(androidApplication().baseContext)
}
