package app.di

import analytics.AnalyticsTracker
import app.challenges.ChallengeRepository
import usecases.GetConfigurationUseCase
import app.config.StatisticsRepository
import history.HistoryFilterUseCase
import app.config.IDataSet
import ranking.RankingNavigationDirections
import history.UserHistoryUseCase
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetRecordUseCase
import search.GetEmptySearch
import app.coroutines.SessionRepository
import streak.StreakUseCase

/**
 * Definición para HistoryViewModel
 */
object HistoryViewModelDefinition : (Scope, ParametersHolder) -> HistoryViewModel {
    /**
     * Resolves every collaborator from the given scope when called; params is ignored. Koin's get
     * throws if any one of these types has no definition, so nothing is built partly.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryViewModel {
        // Arguments are passed by name, so their order here need not match the constructor;
        // IDataSet goes in through the parameter called instance.
        return HistoryViewModel(
            sessionRepository = scope.get<SessionRepository>(),
            analyticsTracker = scope.get<AnalyticsTracker>(),
            userHistoryUseCase = scope.get<UserHistoryUseCase>(),
            historyFilterUseCase = scope.get<HistoryFilterUseCase>(),
            instance = scope.get<IDataSet>(),
            statisticsRepository = scope.get<StatisticsRepository>(),
            rankingNavigationDirections = scope.get<RankingNavigationDirections>(),
            getConfigurationUseCase = scope.get<GetConfigurationUseCase>(),
            streakUseCase = scope.get<StreakUseCase>(),
            getEmptySearch = scope.get<GetEmptySearch>(),
            challengeRepository = scope.get<ChallengeRepository>(),
            getRecordUseCase = scope.get<GetRecordUseCase>()
        )
    }
}
