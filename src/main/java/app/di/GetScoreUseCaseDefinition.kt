/*
 * Creates a GetScoreUseCase whose one constructor argument Koin resolves by type from the given
 * scope, ignoring parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.score.GetScoreUseCase

internal object GetScoreUseCaseDefinition : Function2<Scope, ParametersHolder, GetScoreUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetScoreUseCase {
        return GetScoreUseCase(p1.get())
    }
}
