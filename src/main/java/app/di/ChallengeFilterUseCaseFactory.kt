/*
 * Builds a ChallengeFilterUseCase from a single dependency that the Koin scope resolves by
 * constructor parameter type; the parameters are unused.
 */
package app.di

import challengeusecases.ChallengeFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeFilterUseCaseFactory : Function2<Scope, ParametersHolder, ChallengeFilterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeFilterUseCase =
        ChallengeFilterUseCase(scope.get())
}
