/*
 * Builds SessionManager from one constructor argument resolved by type from the scope.
 */
package app.di

import app.usecases.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionFactory: ((Scope, ParametersHolder) -> SessionManager) = { single, _ ->
    SessionManager(single.get())
}
