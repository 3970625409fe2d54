/*
 * Backs the tab of the member's own lists and favourites. loadData fills adapter with up to
 * LISTS_LIMIT lists, and loadFavorites pages favourites into favoriteRecords. The remaining update
 * methods patch the adapter or the favourites in place after changes made on other screens,
 * without asking the server again. Clicks and navigation reach the screen as one-shot Events, and
 * viewState reports loading, errors and whether the member has any list.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.repository.ApiService
import app.mapping.toSearchResult
import app.mapping.toUserListItemUi
import app.mapping.toUserListsUi
import events.Event
import ij.FavoriteRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import library.sections.ListSection
import lists.UserListItem
import records.RecordAdapter
import search.GetEmptySearch
import usecases.PurchaseRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The member's own lists (cards in [adapter]) and favourites (a paged carousel), with the ways out
 * of the tab: a list's detail, the favourites (detail -1), a record, an empty search to add titles,
 * a new list.
 */
class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val remoteDataSource: ApiService,
    private val getEmptySearch: GetEmptySearch,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object Hidden : UiState()
        data class Content(val emptyList: Boolean) : UiState()
    }

    /**
     * navigateToFavorites also uses navigateToDetail, sending -1 in place of a list id.
     */
    val adapter = RecordAdapter().apply {
        onListClick = { _navigateToDetail.value = Event(it) }
        onRecordClick = { _navigateToResource.value = Event(it) }
    }

    /**
     * Stays Hidden until the first load sets another state.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Hidden)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> get() = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> get() = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    private val _navigateAddList = MutableLiveData<Event<Boolean>>()
    val navigateAddList: LiveData<Event<Boolean>> get() = _navigateAddList

    private val _favoriteRecords = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val favoriteRecords: LiveData<List<RecordAdapterModel>> get() = _favoriteRecords

    private val _favoriteElements = MutableLiveData(0)
    val favoriteElements: LiveData<Int> get() = _favoriteElements

    private val _visibilityFavorites = MutableLiveData(View.GONE)
    val visibilityFavorites: LiveData<Int> get() = _visibilityFavorites

    private val _visibilityEmptyViewFavorites = MutableLiveData(View.GONE)
    val visibilityEmptyViewFavorites: LiveData<Int> get() = _visibilityEmptyViewFavorites

    fun loadData() = launch {
        _viewState.value = UiState.Loading
        try {
            val lists = remoteDataSource.getUserLists(getLocalUserId.execute(), 0, LISTS_LIMIT)
            adapter.setLists(lists.map { it.toUserListsUi() })
            _viewState.value = UiState.Content(lists.isEmpty())
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }

    /** One page of favourites; the first page replaces what is shown, the next ones add to it. */
    fun loadFavorites(pageSize: Int = PaginationRecyclerView.PAGE_SIZE, page: Int = 1) = launch {
        try {
            // Pages count from 1 and become an offset: page 3 with a pageSize of 20 asks from item
            // 40.
            val favorites = remoteDataSource.getFavorites(getLocalUserId.execute(), (page - 1) * pageSize, pageSize)
            val found = favorites.favorites.map { it.toFavoriteAdapterModel() }
            // Page 1, or lower, replaces the shown favourites; a later page is appended to what is
            // shown.
            val shown = if (page <= 1) found else (_favoriteRecords.value ?: emptyList()) + found
            // The total comes from the server, not from the records shown, so it can exceed the
            // carousel's length.
            showFavorites(shown, favorites.totalFavorites)
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }

    fun refresh(userListsUi: UserListsUi) {
        adapter.updateList(userListsUi)
        _viewState.value = UiState.Content(adapter.itemCount == 0)
    }

    fun removeListUser(userListsUi: UserListsUi) {
        adapter.removeList(userListsUi.id)
        _viewState.value = UiState.Content(adapter.itemCount == 0)
    }

    /** The record left the list with the given id: its card loses it. */
    fun deleteRecordFromList(listId: Int, userListItem: UserListItem) {
        // Nothing happens when the adapter holds no list with that id.
        val list = adapter.findList(listId) ?: return
        // items is a var, so the found list's items are replaced in place; every entry with the
        // record's resourceId is dropped.
        list.items = list.items?.filter { it.resourceId != userListItem.resourceId }
        adapter.updateList(list)
    }

    /** The record went into the list with the given id: its card shows it last. */
    fun insertRecordIntoList(listId: Int, userListItem: UserListItem) {
        val list = adapter.findList(listId) ?: return
        // A null items list counts as empty, so the record becomes its only item.
        list.items = (list.items ?: emptyList()) + userListItem.toUserListItemUi()
        adapter.updateList(list)
    }

    fun deleteFavoriteFromList(favoriteRecord: FavoriteRecord) {
        // Worked case: total 25, 20 shown, one match removed, so 19 are shown and the total
        // becomes 24. A record not among those shown leaves the total unchanged.
        val shown = (_favoriteRecords.value ?: emptyList()).filter { it.recordId != favoriteRecord.recordId }
        val total = (_favoriteElements.value ?: 0) - ((_favoriteRecords.value?.size ?: 0) - shown.size)
        showFavorites(shown, total)
    }

    /**
     * Every result the empty search emits becomes a navigation event; a failure in the flow sets
     * Error.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.value = UiState.Error }
            .collect { _navigateToSearch.value = Event(it.toSearchResult()) }
    }

    fun navigateToFavorites() {
        _navigateToDetail.value = Event(FAVORITES_SECTION)
    }

    fun onClickAddList() {
        _navigateAddList.value = Event(true)
    }

    /**
     * Visibility follows the records shown, not the total, so a total above zero with nothing
     * loaded still shows the empty view.
     */
    private fun showFavorites(records: List<RecordAdapterModel>, total: Int) {
        _favoriteRecords.value = records
        _favoriteElements.value = total
        _visibilityFavorites.value = if (records.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyViewFavorites.value = if (records.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The favourite's id goes into parentId, its single format, if any, becomes a one-item
     * resourceTypes, and a missing author or cover becomes an empty string.
     */
    private fun FavoriteRecord.toFavoriteAdapterModel(): RecordAdapterModel = RecordAdapterModel(
        recordId,
        title,
        author ?: "",
        coverUrl ?: "",
        "",
        "",
        emptyList(),
        ListSection.RECORDS,
        resourceTypes = format?.let { listOf(it) },
        specialFormat = specialFormat,
        parentId = id,
        physicalFormat = physicalFormat,
    )

    private companion object {
        // Sent through navigateToDetail in place of a list id to open the favourites.
        const val FAVORITES_SECTION = -1
        const val LISTS_LIMIT = 100
    }
}
