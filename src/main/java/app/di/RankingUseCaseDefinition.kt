/*
 * Builds app.usecases.main.RankingUseCase from the scope's CheckoutsRepository;
 * RankingViewModelDefinition resolves it, so both bindings must be visible where that ViewModel is
 * built.
 */
package app.di

import app.config.CheckoutsRepository
import app.usecases.main.RankingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingUseCaseDefinition : Function2<Scope, ParametersHolder, RankingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingUseCase {
        return RankingUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
