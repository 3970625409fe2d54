/*
 * Builds a ChallengeRepositoryImpl from the HttpClientService resolved in the calling scope; the
 * lookup throws if no unnamed HttpClientService is registered.
 */
package app.di

import agenda.ChallengeRepositoryImpl
import app.config.HttpClientService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryChallengeRepositoryDefinition : Function2<Scope, ParametersHolder, ChallengeRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeRepositoryImpl {
        return ChallengeRepositoryImpl(scope.get<HttpClientService>())
    }
}
