package app.di

import app.coroutines.SessionRepository
import app.ranking.RankingRepository
import kotlin.jvm.internal.Reflection
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for ResumeRankingViewModel.
 */
internal object ResumeRankingViewModelFactory : Function2<Scope, ParametersHolder, ResumeRankingViewModel> {
    /**
     * SessionRepository comes first and RankingRepository second, matching the constructor order.
     * p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ResumeRankingViewModel {
        // Either lookup throws if its type is not defined in p1.
        return ResumeRankingViewModel(
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(RankingRepository::class.java), null, null)
        )
    }
}
