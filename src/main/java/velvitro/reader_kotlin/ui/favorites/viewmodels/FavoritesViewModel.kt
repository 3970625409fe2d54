package velvitro.reader_kotlin.ui.favorites.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.repository.ApiService
import app.mapping.toSearchResult
import es.velvitro.eleo.R
import events.Event
import ij.FavoriteRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import library.sections.ListSection
import search.GetEmptySearch
import usecases.PurchaseRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The member's favourite titles, a page at a time: their count, the list or the empty state that
 * invites a search, and removing some or all of them.
 */
class FavoritesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val api: ApiService,
    private val currentUser: PurchaseRepository,
    private val getEmptySearch: GetEmptySearch,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        /** [hideLoading]: a load (not a removal) ended, so the host's loading indicator ends too. */
        data class Loaded(val hideLoading: Boolean) : UiState()
        object Error : UiState()
        /** A removal failed: the selection the member made is dropped. */
        object ErrorAndClear : UiState()
        /** A load failed for want of a connection: the host offers to try again. */
        object Retry : UiState()
        data class PublicationSelected(val record: FavoriteRecord) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    /** How many favourites the member has in all (not only those loaded). */
    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> get() = _elements

    private val _visibilityElements = MutableLiveData(View.GONE)
    val visibilityElements: LiveData<Int> get() = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData(View.GONE)
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    /** The options menu: 1 selects favourites to remove, 2 removes them all. */
    val menuOptions: ArrayList<Option> = arrayListOf(
        Option(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
        Option(2, R.string.REUSABLE_KEY_DELETE_ALL, R.drawable.i_delete_24),
    )

    private val favorites = mutableListOf<FavoriteRecord>()

    /** The first page again, in place of what the list showed. */
    fun loadData() {
        loadData(PaginationRecyclerView.INITIAL_PAGE, PaginationRecyclerView.PAGE_SIZE)
    }

    /** The page [page] (the first is 1) of [pageSize] favourites. */
    fun loadData(page: Int, pageSize: Int) {
        launch(uiDispatcher) {
            flow { emit(api.getFavorites(currentUser.execute(), (page - 1) * pageSize, pageSize)) }
                .onStart { _viewState.value = UiState.Loading }
                .catch {
                    _viewState.value = if (isConnectionAvailable()) UiState.Error else UiState.Retry
                }
                .collect { info ->
                    if (page == PaginationRecyclerView.INITIAL_PAGE) favorites.clear()
                    favorites.addAll(info.favorites)
                    showFavorites(info.totalFavorites)
                    _viewState.value = UiState.Loaded(hideLoading = true)
                }
        }
    }

    fun notifyUnfollowAll() {
        removeFavorites { api.deleteAllFavorites(currentUser.execute()) }
    }

    /** Removes the favourites of the records [recordIds]; the server answers with those left. */
    fun notifyUnfollowSelectedItems(recordIds: List<String>) {
        removeFavorites {
            val userId = currentUser.execute()
            var left: List<FavoriteRecord> = favorites.toList()
            recordIds.forEach { left = api.deleteFavorite(userId, it) }
            left
        }
    }

    /** The empty state's action: the search results with no query, to find titles to keep. */
    fun notifyOnEmptyRequest() {
        launch(uiDispatcher) {
            getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
                .catch { _viewState.value = UiState.Error }
                .collect { _navigateToSearch.value = Event(it.toSearchResult()) }
        }
    }

    private fun removeFavorites(remove: suspend () -> List<FavoriteRecord>) {
        launch(uiDispatcher) {
            flow { emit(remove()) }
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.ErrorAndClear }
                .collect { left ->
                    favorites.clear()
                    favorites.addAll(left)
                    showFavorites(left.size)
                    _viewState.value = UiState.Loaded(hideLoading = false)
                }
        }
    }

    private fun showFavorites(total: Int) {
        _records.value = favorites.map { it.toRecordAdapterModel() }
        _elements.value = total
        _visibilityElements.value = if (favorites.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun FavoriteRecord.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
        recordId = recordId,
        title = title,
        description = author.orEmpty(),
        cover = coverUrl.orEmpty(),
        secondCover = "",
        thirdCover = "",
        itemsRssCarousel = emptyList(),
        type = ListSection.RECORDS,
        specialFormat = specialFormat,
        physicalFormat = physicalFormat,
    )
}
