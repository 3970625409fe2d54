/*
 * Serves SessionStore as UserPreferences, built from one dependency resolved by type from the
 * scope.
 */
package app.di

import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.userprefs.UserPreferences

val ReaderFactory: ((Scope, ParametersHolder) -> SessionStore) = { scope, _ ->
    UserPreferences(scope.get())
}
