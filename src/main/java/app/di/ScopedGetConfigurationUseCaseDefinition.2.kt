package app.di

import app.config.NotificationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GetConfigurationUseCase

/**
 * Koin definition that builds a GetConfigurationUseCase from the NotificationService registered in
 * the resolving scope.
 */
internal object ScopedGetConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigurationUseCase {
        // NotificationService is looked up by type with no qualifier, and caller parameters are
        // ignored.
        return GetConfigurationUseCase(scope.get(NotificationService::class, null, null))
    }
}
