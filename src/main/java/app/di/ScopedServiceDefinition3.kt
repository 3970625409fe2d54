/*
 * Creates a SessionService backed by the SessionStore resolved in the scope; it fails if no
 * SessionStore definition is reachable.
 */
package app.di

import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.SessionService

internal val scopedSessionService: Scope.(ParametersHolder) -> SessionService =
    {
        SessionService(get<SessionStore>())
    }
