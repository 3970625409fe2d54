/*
 * Asks the ranking service for the member's score details of one month or of all time. Each entry
 * is wrapped in an ItemScoreDetailViewModel for the card adapter, and the sum of their points is
 * shown as the total. The state goes from LoadingState to ContentState, or EmptyState for an empty
 * list, or ErrorState carrying the exception.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import adapters.CardAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animators.BookshelfItemAnimator
import app.config.RankingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The member's points by kind of activity, of this month or of all time, and their total. */
class ScoreDetailsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val rankingService: RankingService,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object LoadingState : ViewState()
        object ContentState : ViewState()
        object EmptyState : ViewState()
        class ErrorState(val error: Throwable) : ViewState()
    }

    val adapter = CardAdapter()
    val customAnimator = BookshelfItemAnimator()

    private val _total = MutableLiveData<String>()
    val total: LiveData<String> = _total

    private val _viewState = MutableStateFlow<ViewState>(ViewState.LoadingState)
    val viewState: StateFlow<ViewState> = _viewState

    fun loadData(isGlobal: Boolean) {
        _viewState.value = ViewState.LoadingState
        // All time is asked for with an empty month. Otherwise it sends the current month in the
        // device's time zone as year and month. Locale.US keeps the digits ASCII whatever the
        // device language.
        val month = if (isGlobal) "" else SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        launch {
            try {
                val scores = rankingService.getScoreDetail(month)
                adapter.items = scores.map { ItemScoreDetailViewModel(it) }
                // On failure the adapter and the total keep the values from the previous load.
                _total.value = scores.sumOf { it.points }.toString()
                _viewState.value = if (scores.isEmpty()) ViewState.EmptyState else ViewState.ContentState
            } catch (e: Exception) {
                _viewState.value = ViewState.ErrorState(e)
            }
        }
    }
}
