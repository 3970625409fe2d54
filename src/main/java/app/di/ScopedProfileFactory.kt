/*
 * Builds a HistoryChallengeRepository for Koin from the AuthService in the scope; the call's
 * parameters are ignored.
 */
package app.di

import app.config.AuthService
import usecases.HistoryChallengeRepository
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for HistoryChallengeRepository.
 */
internal object ScopedProfileFactory : Function2<Scope, ParametersHolder, HistoryChallengeRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HistoryChallengeRepository {
        // The lookup resolves the unqualified AuthService, passing null for qualifier and
        // parameters, and throws if it is missing.
        return HistoryChallengeRepository(
            p1.get(Reflection.getOrCreateKotlinClass(AuthService::class.java), null, null)
        )
    }
}
