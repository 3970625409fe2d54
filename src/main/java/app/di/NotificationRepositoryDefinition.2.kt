package app.di

import app.config.NotificationSettingsService
import domain.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition: a fresh NotificationRepository is built on every request, wrapping the
 * scoped NotificationSettingsService.
 */
internal object NotificationRepositoryDefinition : Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): NotificationRepository {
        // Parameters passed at injection are ignored; only the service lookup matters.
        return NotificationRepository(
            `$this$factory`.get<NotificationSettingsService>(
                NotificationSettingsService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
