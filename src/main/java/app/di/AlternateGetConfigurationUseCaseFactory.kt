/*
 * Supplies a GetConfigurationUseCase built exactly as GetConfigurationUseCaseFactory builds it,
 * from one dependency that Koin resolves in the given scope.
 */
package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlternateGetConfigurationUseCaseFactory : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(scope.get())
}
