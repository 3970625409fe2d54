/*
 * Builds a GetConfigurationUseCase for Koin from the NotificationService resolved in the scope;
 * the ParametersHolder is ignored.
 */
package app.di

import app.config.NotificationService
import usecases.GetConfigurationUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for GetConfigurationUseCase.
 */
internal object ScopedCredentialsFactory : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        // This is the same construction ScopedTokenFactory performs. It throws if
        // NotificationService has no unqualified definition.
        return GetConfigurationUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(NotificationService::class.java), null, null)
        )
    }
}
