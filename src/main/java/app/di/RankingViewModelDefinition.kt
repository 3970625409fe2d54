/*
 * Builds a RankingViewModel from a CoroutineDispatcher, the RankingUseCase and a
 * PurchaseRepository, each resolved from the requesting scope with no qualifier.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import app.usecases.main.RankingUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingViewModelDefinition : Function2<Scope, ParametersHolder, RankingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RankingViewModel {
        // Positional arguments in constructor order; any missing binding throws.
        return RankingViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<RankingUseCase>(),
            scope.get<PurchaseRepository>()
        )
    }
}
