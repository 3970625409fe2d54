/*
 * Constructs a ConfigUseCase for Koin; scope.get() infers the requested dependency type from the
 * use case's constructor parameter.
 */
package app.di

import configuration.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedConfigUseCaseDefinition : Function2<Scope, ParametersHolder, ConfigUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ConfigUseCase = ConfigUseCase(scope.get())
}
