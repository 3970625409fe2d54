package app.di

import usecases.ChallengeHistoryUseCase
import usecases.HistoryChallengeRepository
import usecases.HistoryChallengeUseCase
import app.coroutines.SessionRepository
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for HistoryChallengesViewModel that wires session state, two history use cases
 * and their repository.
 */
internal object HistoryChallengesViewModelDefinition : Function2<Scope, ParametersHolder, HistoryChallengesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryChallengesViewModel {
        // HistoryChallengeUseCase and ChallengeHistoryUseCase are distinct types, so swapping
        // their positions will not compile rather than mis-wire.
        return HistoryChallengesViewModel(scope.get(SessionRepository::class, null, null), scope.get(HistoryChallengeUseCase::class, null, null), scope.get(ChallengeHistoryUseCase::class, null, null), scope.get(HistoryChallengeRepository::class, null, null))
    }
}
