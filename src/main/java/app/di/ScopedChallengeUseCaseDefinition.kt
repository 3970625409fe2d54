/*
 * Creates a ChallengeUseCase whose sole constructor argument is looked up in the Koin scope by its
 * declared type.
 */
package app.di

import agenda.ChallengeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedChallengeUseCaseDefinition : Function2<Scope, ParametersHolder, ChallengeUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ChallengeUseCase = ChallengeUseCase(scope.get())
}
