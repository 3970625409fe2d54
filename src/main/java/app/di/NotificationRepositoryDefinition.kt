package app.di

import app.config.NotificationSettingsService
import app.data.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para NotificationRepository
 */
object NotificationRepositoryDefinition : (Scope, ParametersHolder) -> NotificationRepository {
    /**
     * Builds a new NotificationRepository on each call over the scoped NotificationSettingsService;
     * params is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationRepository =
        NotificationRepository(scope.get<NotificationSettingsService>())
}
