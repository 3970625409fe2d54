/*
 * Produces a GetConfigurationUseCase for Koin; its single constructor argument is resolved from
 * the scope, with the requested type inferred from that parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

private object ScopedGetConfigurationUseCaseAltDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetConfigurationUseCase = GetConfigurationUseCase(scope.get())
}
