/*
 * Keeps a settings screen's recommendations toggle in step with two use cases: one reads the local
 * user's stored preference, the other posts a new one. Each call launches a coroutine that
 * collects the use case's flow, turning each emission into LiveData and view-state updates and any
 * upstream error into IdleState.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetPatronsShowRecommendationUseCase
import usecases.PostPatronsShowRecommendationsUseCase
import usecases.PurchaseRepository

class SettingsRecommendationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val getPatronsShowRecommendation: GetPatronsShowRecommendationUseCase,
    private val postPatronsShowRecommendations: PostPatronsShowRecommendationsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Stays unset until requestShowRecommendations emits.
     */
    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean> = _recommendationsChecked

    /**
     * Set to the value the post use case emits back, not to the caller's argument.
     */
    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> = _showRecommendations

    /**
     * An error sets it back to IdleState, the same value it starts with.
     */
    private val _viewState =
        MutableStateFlow<RecommendationsViewState>(RecommendationsViewState.IdleState)
    val viewState: StateFlow<RecommendationsViewState>
        get() = _viewState

    init {
        initScope()
    }

    fun notifyShowRecommendations(showRecommendations: Boolean) = launch {
        // catch handles only exceptions from the upstream flow; one thrown inside the collect
        // block is not caught here.
        postPatronsShowRecommendations.execute(showRecommendations).catch {
            _viewState.value = RecommendationsViewState.IdleState
        }.collect {
            _viewState.value = RecommendationsViewState.LoadedState
            _showRecommendations.value = it
        }
    }

    fun requestShowRecommendations() = launch {
        // The user id is fetched first and passed to the read use case, whose flow then supplies
        // the preference.
        getPatronsShowRecommendation.execute(getLocalUserId.execute()).catch {
            _viewState.value = RecommendationsViewState.IdleState
        }.collect {
            _recommendationsChecked.value = it
            // An emission of true sets recommendationsChecked to true, then viewState to
            // ContentState(success=true, emptyData=false, errorMessage=""); the empty message
            // differs from the null default.
            _viewState.value = RecommendationsViewState.ContentState(
                success = it,
                emptyData = false,
                errorMessage = ""
            )
        }
    }

    sealed class RecommendationsViewState {
        object IdleState : RecommendationsViewState()
        object LoadedState : RecommendationsViewState()
        data class ContentState(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : RecommendationsViewState() {
            /**
             * Prints "Content(...)" rather than the data-class default "ContentState(...)".
             */
            override fun toString(): String =
                "Content(success=$success, emptyData=$emptyData, errorMessage=$errorMessage)"
        }
    }
}
