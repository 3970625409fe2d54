/*
 * Builds a ChallengeMapper for Koin from the HttpClientService resolved in the calling scope,
 * ignoring any parameters the caller passes.
 */
package app.di

import agenda.ChallengeMapper
import app.config.HttpClientService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryChallengeMapperDefinition : Function2<Scope, ParametersHolder, ChallengeMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeMapper {
        return ChallengeMapper(scope.get<HttpClientService>())
    }
}
