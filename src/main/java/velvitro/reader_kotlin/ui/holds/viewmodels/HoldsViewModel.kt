/*
 * Loads the member's holds from the API and maps each into a UiHold for the adapter. Clicks, the
 * secondary action and deletions in the adapter come back as view states for the screen to act on.
 * Cancelling calls the API for each hold, then drops those holds from the cached list without
 * reloading. Every settled load or cancel ends in the Error state: it carries a message only on
 * failure and tells whether the list is empty. initUiState puts the state back to Idle.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.appcompat.app.AppCompatActivity
import app.library.repository.ApiService
import holds.list.HoldListAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.BookModel
import ui.holds.UiHold
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The member's holds: the list (in [adapter]), opening a held record, and cancelling one hold or
 * the chosen ones after the member confirms.
 */
class HoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val remoteDataSource: ApiService,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object NavigateToHome : UiState()
        /** The list as it stands: a message when loading failed, otherwise whether there are holds. */
        data class Error(val message: String?, val isEmpty: Boolean, val isRefreshing: Boolean) : UiState()
        data class NavigateToBook(val hold: UiHold) : UiState()
        data class CancelHold(val hold: UiHold) : UiState()
        data class CancelHolds(val holds: List<UiHold>) : UiState()
    }

    /**
     * These listeners touch _viewState, which is declared below. That works only because they run
     * on user actions, after construction has finished.
     */
    val adapter = HoldListAdapter().apply {
        setOnItemClickListener { _viewState.value = UiState.NavigateToBook(it) }
        secondaryActionListener = { _viewState.value = UiState.CancelHold(it) }
        setOnItemsDeletedListener { _viewState.value = UiState.CancelHolds(it) }
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private var holds: List<UiHold> = emptyList()

    fun setActivity(activity: AppCompatActivity) {
        adapter.setActivity(activity)
    }

    fun initUiState() {
        _viewState.value = UiState.Idle
    }

    fun loadData() = launch {
        _viewState.value = UiState.Loading
        try {
            // Only the first page, offset 0 and PAGE_SIZE long, is fetched.
            holds = remoteDataSource.getHolds(0, PaginationRecyclerView.PAGE_SIZE).map { it.toUiHold() }
            showHolds()
        } catch (e: Exception) {
            // On failure the previous list stays. An exception without a message gives an empty
            // string, not null, so it still reads as an error.
            _viewState.value = UiState.Error(e.message ?: "", holds.isEmpty(), false)
        }
    }

    fun notifyCancelHold(hold: UiHold) {
        notifyCancelHolds(listOf(hold))
    }

    fun notifyCancelHolds(cancelled: List<UiHold>) = launch {
        _viewState.value = UiState.Loading
        try {
            // Holds are cancelled one by one. If a later call throws, the earlier ones are already
            // gone on the server but stay in the cache and adapter until the next load.
            cancelled.forEach { remoteDataSource.cancelHolds(it.id) }
            val ids = cancelled.map { it.id }.toSet()
            holds = holds.filter { it.id !in ids }
            showHolds()
        } catch (e: Exception) {
            _viewState.value = UiState.Error(e.message ?: "", holds.isEmpty(), false)
        }
    }

    private fun showHolds() {
        adapter.setItems(holds.toMutableList())
        // A null message here marks success.
        _viewState.value = UiState.Error(null, holds.isEmpty(), false)
    }

    private fun BookModel.toUiHold(): UiHold = UiHold(
        holdId,
        recordId,
        title,
        author,
        status,
        parseDate(requestDate),
        parseDate(expirationDate),
        parseDate(availableDate),
        cover,
        BookInfoFormat(format),
        "",
        "",
    )

    /** A date of the server (ISO, with or without time) in epoch milliseconds; 0 when there is none. */
    private fun parseDate(value: String): Long {
        if (value.isEmpty()) return 0L
        // The date-time pattern must come first: parse ignores trailing text, so the bare date
        // pattern would accept a date-time value and drop its time. A value that fits neither
        // pattern gives 0. Both are read in the device's default time zone.
        val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        for (pattern in patterns) {
            try {
                return SimpleDateFormat(pattern, Locale.ROOT).parse(value)?.time ?: 0L
            } catch (e: java.text.ParseException) {
                continue
            }
        }
        return 0L
    }
}
