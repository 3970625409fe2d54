package app.di

import kotlinx.coroutines.CoroutineDispatcher
import app.ranking.RankingRepository
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for ResumeRankingViewModel.
 */
internal object ResumeRankingViewModelFactory : Function2<Scope, ParametersHolder, ResumeRankingViewModel> {
    /**
     * CoroutineDispatcher comes first and RankingRepository second, matching the constructor order.
     * The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResumeRankingViewModel {
        // Either lookup throws if its type is not defined in the scope.
        return ResumeRankingViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<RankingRepository>()
        )
    }
}
