/*
 * Builds a SessionUseCase for Koin, resolving the session store it needs from the current scope.
 */
package app.di

import app.domain.SessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionUseCaseDefinition: Function2<Scope, ParametersHolder, SessionUseCase> = {
    currentScope,
    _ ->
    SessionUseCase(sessionStore = currentScope.get())
}
