/*
 * Fetches the member's purchase suggestions from the remote API, keeps those whose status the
 * filter map allows, and hands them to the adapter. Deleting calls the API and then drops the row
 * from the adapter. Each screen change is a one-shot Event around a UiState, pushed onto one
 * StateFlow, so the collector sees Loading and then Loaded or ErrorLayout. A delete tap in the
 * list only emits DeleteSuggestion, and nothing is removed until notifyDeleteItem runs.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import android.view.View
import app.library.repository.ApiService
import app.suggestions.SuggestionsAdapter
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.PurchaseStatus
import suggestions.CoverModel
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The member's purchase suggestions, shown by the states the filter keeps checked (all of them
 * until the member filters), with deleting one and suggesting a new title.
 */
class PurchaseSuggestionsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val remoteDataSource: ApiService,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Empty : UiState()
        object Loading : UiState()
        /**
         * Both places that build Loaded pass showEmptyView as the negation of hasResults.
         */
        data class Loaded(val hasResults: Boolean, val showEmptyView: Boolean) : UiState()
        object ErrorLayout : UiState()
        object NoInternet : UiState()
        data class DeleteSuggestion(val suggestion: CoverModel) : UiState()
        object AddSuggestion : UiState()
    }

    val adapter = SuggestionsAdapter().apply {
        // The lambda reads _viewState only when a row is tapped, which is after construction, so
        // it works even though the flow is declared below.
        onDeleteClick = { _viewState.value = Event(UiState.DeleteSuggestion(it)) }
    }

    private val _viewState = MutableStateFlow<Event<UiState>>(Event(UiState.Empty))
    val viewState: StateFlow<Event<UiState>> get() = _viewState

    /**
     * An empty map means every status is shown. New filters replace the map whole, so a status
     * left out of a new map falls back to shown.
     */
    private val lastStatus = HashMap<PurchaseStatus, Boolean>()

    /** Whether the filter keeps suggestions in this state; every state is kept until filtered. */
    fun getLastStatus(status: PurchaseStatus): Boolean = lastStatus[status] ?: true

    fun loadData(filters: HashMap<PurchaseStatus, Boolean>? = null) {
        if (filters != null) {
            lastStatus.clear()
            lastStatus.putAll(filters)
        }
        // The filters are stored before this check, so they still apply on the next load once a
        // connection is available.
        if (!isConnectionAvailable()) {
            _viewState.value = Event(UiState.NoInternet)
            return
        }
        launch {
            _viewState.value = Event(UiState.Loading)
            try {
                val suggestions = remoteDataSource.getPurchaseSuggestions(getLocalUserId.execute())
                // For example, filters {A=false} with suggestions in statuses A and B leave only
                // B.
                val shown = suggestions.filter { getLastStatus(PurchaseStatus.fromValue(it.status)) }
                adapter.setSuggestions(shown)
                _viewState.value = Event(UiState.Loaded(shown.isNotEmpty(), shown.isEmpty()))
            } catch (e: Exception) {
                _viewState.value = Event(UiState.ErrorLayout)
            }
        }
    }

    fun notifyDeleteItem(suggestion: CoverModel) {
        launch {
            _viewState.value = Event(UiState.Loading)
            try {
                remoteDataSource.deletePurchaseSuggestion(getLocalUserId.execute(), suggestion.id)
                adapter.removeSuggestion(suggestion)
                // The count is taken after removal, so deleting the last row gives Loaded(false,
                // true), which shows the empty view.
                val hasResults = adapter.itemCount > 0
                _viewState.value = Event(UiState.Loaded(hasResults, !hasResults))
            } catch (e: Exception) {
                _viewState.value = Event(UiState.ErrorLayout)
            }
        }
    }

    fun initUiState() {
        _viewState.value = Event(UiState.Empty)
    }

    fun onClickAddSuggestion(view: View) {
        _viewState.value = Event(UiState.AddSuggestion)
    }
}
