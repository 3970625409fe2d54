/*
 * Koin definition function that builds ChallengeStatusUseCase over the ChallengeService in the
 * scope.
 */
package app.di

import challenges.ChallengeStatusUseCase
import app.config.ChallengeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ChallengeStatusUseCase
 */
object ChallengeStatusUseCaseDefinition : (Scope, ParametersHolder) -> ChallengeStatusUseCase {
    /**
     * This takes the same input as ChallengeDetailsUseCaseDefinition; params is unused, and get
     * throws when ChallengeService is undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengeStatusUseCase =
        ChallengeStatusUseCase(scope.get<ChallengeService>())
}
