/*
 * Builds a ChallengeUseCase from the HttpClientService resolved in the calling scope, so that
 * service must be registered before this runs.
 */
package app.di

import agenda.ChallengeUseCase
import app.config.HttpClientService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryChallengeUseCaseDefinition : Function2<Scope, ParametersHolder, ChallengeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeUseCase {
        return ChallengeUseCase(scope.get<HttpClientService>())
    }
}
