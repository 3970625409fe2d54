package app.di

import app.library.repository.SessionStore
import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetConfigurationUseCase from SessionStore; SingleConfigurationAltProvider builds
 * the same type the same way.
 */
object SingleConfigurationProvider : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(scope.get<SessionStore>())
    }
}
