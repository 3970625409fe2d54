package app.di

import app.library.repository.SessionStore
import library.NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationUseCase from the scoped SessionStore; a second definition elsewhere
 * produces the same type for another scope.
 */
internal object NotificationUseCaseDefinition : Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationUseCase {
        return NotificationUseCase(
            scope.get<SessionStore>()
        )
    }
}
