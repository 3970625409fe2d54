/*
 * Builds a ChallengeHistoryUseCase for Koin from the AuthService resolved in the scope, ignoring
 * the parameters given to the call.
 */
package app.di

import usecases.ChallengeHistoryUseCase
import app.config.AuthService
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for ChallengeHistoryUseCase.
 */
internal object ScopedCatalogFactory : Function2<Scope, ParametersHolder, ChallengeHistoryUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChallengeHistoryUseCase {
        // A null qualifier and null parameters select the unqualified AuthService. The lookup
        // throws when AuthService is undefined.
        return ChallengeHistoryUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(AuthService::class.java), null, null)
        )
    }
}
