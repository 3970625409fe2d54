/*
 * Builds a LoanChallengeUseCase for Koin from the ChallengeService resolved in the scope, leaving
 * the parameters unused.
 */
package app.di

import app.config.ChallengeService
import app.loan.LoanChallengeUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for LoanChallengeUseCase.
 */
internal object ScopedLoanFactory : Function2<Scope, ParametersHolder, LoanChallengeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoanChallengeUseCase {
        // The ChallengeService lookup uses no qualifier or parameters and throws when that type is
        // not defined.
        return LoanChallengeUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(ChallengeService::class.java), null, null)
        )
    }
}
