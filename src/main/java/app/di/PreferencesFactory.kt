/*
 * Builds PreferenceStorage from one constructor argument resolved by type from the Koin scope.
 */
package app.di

import account.PreferenceStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferencesFactory: ((Scope, ParametersHolder) -> PreferenceStorage) = { single, _ ->
    PreferenceStorage(single.get())
}
