/*
 * Holds the challenges screen state as a StateFlow that starts at Idle and becomes NoConnection
 * during construction when isConnectionAvailable returns false, along with the selected history
 * filter, which defaults to All.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.CoroutineDispatcher

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChallengesMainViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Plain var, so changing the filter notifies no observer.
     */
    var historyTypeViewSelected: HistoryChallengesViewModel.TypeView =
        HistoryChallengesViewModel.TypeView.All

    private val _stateView: MutableStateFlow<ChallengeScreenState> =
        MutableStateFlow(ChallengeScreenState.Idle)

    /**
     * initScope runs before initData, and onCleared calls destroyScope before the superclass
     * cleanup.
     */
    init {
        initScope()
        initData()
    }

    private fun initData() {
        if (!isConnectionAvailable()) _stateView.value = ChallengeScreenState.NoConnection
    }

    val stateView: StateFlow<ChallengeScreenState>
        get() = _stateView

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ChallengeScreenState {
        object Idle : ChallengeScreenState()

        object Ready : ChallengeScreenState()

        object NoConnection : ChallengeScreenState()
    }
}
