/*
 * Instantiates ChallengeRepositoryImpl for Koin, passing the single dependency that scope.get()
 * resolves from the type of its constructor parameter.
 */
package app.di

import agenda.ChallengeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedChallengeRepositoryImplDefinition : Function2<Scope, ParametersHolder, ChallengeRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ChallengeRepositoryImpl = ChallengeRepositoryImpl(scope.get())
}
