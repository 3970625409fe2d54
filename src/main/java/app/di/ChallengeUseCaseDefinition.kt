/*
 * Creates a ChallengeUseCase whose challenge service comes from the Koin scope; any injection
 * parameters are unused.
 */
package app.di

import agenda.ChallengeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChallengeUseCaseDefinition: Function2<Scope, ParametersHolder, ChallengeUseCase> = {
    currentScope,
    _ ->
    ChallengeUseCase(challengeService = currentScope.get())
}
