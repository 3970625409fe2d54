/*
 * Builds a NotificationUseCase from the SessionStore in the requesting scope with the same body as
 * NotificationUseCaseDefinition; throws if SessionStore is unbound.
 */
package app.di

import app.library.repository.SessionStore
import library.NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationUseCaseOtherScopeDefinition : Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationUseCase {
        return NotificationUseCase(
            scope.get<SessionStore>()
        )
    }
}
