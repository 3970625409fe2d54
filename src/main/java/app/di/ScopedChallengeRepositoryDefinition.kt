/*
 * Builds a ChallengeRepository over the ChallengeService bound in the scope, passed as its
 * scopedChallengeService argument.
 */
package app.di

import app.config.ChallengeService
import app.challenges.ChallengeRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedChallengeRepositoryDefinition = { scope: Scope, params: ParametersHolder -> ChallengeRepository(
     scopedChallengeService = scope.get<ChallengeService>()
) }
