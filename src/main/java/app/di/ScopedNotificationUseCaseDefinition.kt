package app.di

import app.library.repository.SessionStore
import library.NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a NotificationUseCase from the SessionStore found in the
 * resolving scope.
 */
internal object ScopedNotificationUseCaseDefinition : Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationUseCase {
        // Resolution is by type alone, so it depends on exactly one unnamed SessionStore.
        return NotificationUseCase(scope.get<SessionStore>())
    }
}
