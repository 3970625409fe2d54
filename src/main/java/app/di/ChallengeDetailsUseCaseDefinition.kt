/*
 * Koin definition function that builds ChallengeDetailsUseCase over the ChallengeService resolved
 * from the given scope.
 */
package app.di

import challenges.ChallengeDetailsUseCase
import app.config.ChallengeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ChallengeDetailsUseCase
 */
object ChallengeDetailsUseCaseDefinition : (Scope, ParametersHolder) -> ChallengeDetailsUseCase {
    /**
     * params is ignored, and ChallengeStatusUseCaseDefinition resolves the same ChallengeService
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengeDetailsUseCase =
        ChallengeDetailsUseCase(scope.get<ChallengeService>())
}
