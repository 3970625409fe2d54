package app.di

import app.config.NotificationService
import library.NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationUseCase from the scoped NotificationService; a second definition elsewhere
 * produces the same type for another scope.
 */
internal object NotificationUseCaseDefinition : Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): NotificationUseCase {
        return NotificationUseCase(
            `$this$_scoped`.get<NotificationService>(
                NotificationService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
