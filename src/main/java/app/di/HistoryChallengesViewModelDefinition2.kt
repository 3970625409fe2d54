package app.di

import app.coroutines.SessionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import usecases.ChallengeHistoryUseCase
import usecases.HistoryChallengeRepository
import usecases.HistoryChallengeUseCase

/**
 * All four dependencies come from the caller's scope; HistoryChallengeUseCase and
 * ChallengeHistoryUseCase are separate bindings and both must exist.
 */
val HistoryChallengesViewModelDefinition2 = { scope: Scope, params: ParametersHolder -> HistoryChallengesViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     historyChallengeUseCase = scope.get<HistoryChallengeUseCase>(),
     challengeHistoryUseCase = scope.get<ChallengeHistoryUseCase>(),
     historyChallengeRepository = scope.get<HistoryChallengeRepository>()
) }
