package app.di

import app.config.NotificationService
import domain.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetConfigurationUseCase around the NotificationService of the current scope; ignores any
 * injection parameters.
 */
internal object GetConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): GetConfigurationUseCase {
        return GetConfigurationUseCase(
            `$this$_scoped`.get<NotificationService>(
                NotificationService::class, qualifier = null, parameters = null
            )
        )
    }
}
