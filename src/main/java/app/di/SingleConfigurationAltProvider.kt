/*
 * Koin definition body that wraps the SessionStore resolved from the scope in a new
 * GetConfigurationUseCase on each call. The definition parameters are not read.
 */
package app.di

import app.library.repository.SessionStore
import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same construction as SingleConfigurationProvider; both resolve SessionStore from the
 * scope.
 */
object SingleConfigurationAltProvider : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(scope.get<SessionStore>())
    }
}
