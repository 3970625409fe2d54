/*
 * Supplies a GetConfigurationUseCase from one scope-resolved dependency, the same construction
 * AlternateGetConfigurationUseCaseFactory performs.
 */
package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConfigurationUseCaseFactory : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(scope.get())
}
