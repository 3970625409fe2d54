/*
 * Builds a GetConfigurationUseCase on each invocation, filling its only constructor parameter with
 * whatever the Koin scope resolves for that parameter's type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

private object ScopedGetConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetConfigurationUseCase = GetConfigurationUseCase(scope.get())
}
