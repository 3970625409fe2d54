/*
 * Backs the tab of followed lists and authors. loadData uses the local user's id to fetch up to
 * LISTS_LIMIT followed lists into adapter and the followed authors into adapterFollowedAuthors,
 * then recounts the authors. The insert and delete methods keep that carousel in step with follows
 * made elsewhere without a reload. Clicks in either adapter and the navigate methods reach the
 * screen as one-shot Events, and sendRequestSearch hands an empty search's result to
 * navigateToSearch.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.authors.list.FollowedAuthorsAdapter
import app.jalrodex.FollowedAuthorUi
import app.library.repository.ApiService
import app.mapping.toSearchResult
import app.mapping.toUserListsUi
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import records.RecordAdapter
import search.GetEmptySearch
import usecases.PurchaseRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * What the member follows: other members' lists (cards in [adapter]) and authors (a carousel in
 * [adapterFollowedAuthors]), with the ways out of the tab: a list's detail, the authors (detail -2), a
 * record, a search by an author, an empty search to find authors.
 */
class FollowedUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val remoteDataSource: ApiService,
    private val getEmptySearch: GetEmptySearch,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Empty : UiState()
        object Loading : UiState()
        object Loaded : UiState()
        /** Nothing followed: the sleeping panel shows when visible. */
        data class Sleeping(val visible: Boolean) : UiState()
    }

    /**
     * A list click goes to the same navigateToDetail that navigateToAuthors uses, which sends -2
     * in place of a list id.
     */
    val adapter = RecordAdapter().apply {
        onListClick = { _navigateToDetail.value = Event(it) }
        onRecordClick = { _navigateToResource.value = Event(it) }
    }

    val adapterFollowedAuthors = FollowedAuthorsAdapter().apply {
        // Only the author's name goes into the event.
        onItemClickListener = { _navigateToAuthor.value = Event(it.name) }
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Empty)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> get() = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> get() = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    private val _navigateToAuthor = MutableLiveData<Event<String>>()
    val navigateToAuthor: LiveData<Event<String>> get() = _navigateToAuthor

    private val _authorsElements = MutableLiveData(0)
    val authorsElements: LiveData<Int> get() = _authorsElements

    private val _visibilityAuthors = MutableLiveData(View.GONE)
    val visibilityAuthors: LiveData<Int> get() = _visibilityAuthors

    private val _visibilityEmptyViewAuthors = MutableLiveData(View.GONE)
    val visibilityEmptyViewAuthors: LiveData<Int> get() = _visibilityEmptyViewAuthors

    fun loadData() = launch {
        _viewState.value = UiState.Loading
        try {
            val userId = getLocalUserId.execute()
            val lists = remoteDataSource.getFollowedUserLists(userId, 0, LISTS_LIMIT)
            // These are the member's follows, so each is marked not editable and followed;
            // ItemUserListViewModel then shows a card's followers instead of its private flag.
            adapter.setLists(lists.map { it.toUserListsUi().copy(isEditable = false, isFollowed = true) })
            // Each author becomes a FollowedAuthorUi with an empty string as its second argument.
            adapterFollowedAuthors.setAuthors(remoteDataSource.getFollowedAuthors(userId).map { FollowedAuthorUi(it.author, "") })
            showAuthorsCount()
            // The flag depends only on the lists, so followed authors do not keep the sleeping
            // panel from showing.
            _viewState.value = UiState.Sleeping(lists.isEmpty())
        } catch (e: Exception) {
            _viewState.value = UiState.Loaded
        }
    }

    fun insertAuthorIntoList(author: FollowedAuthorUi) {
        adapterFollowedAuthors.addAuthor(author)
        showAuthorsCount()
    }

    fun deleteAuthorFromList(author: FollowedAuthorUi) {
        adapterFollowedAuthors.removeAuthor(author)
        showAuthorsCount()
    }

    fun deleteAllAuthorsFromList() {
        adapterFollowedAuthors.setAuthors(emptyList())
        showAuthorsCount()
    }

    /**
     * Every result the empty search emits becomes its own navigation event; an error in the flow
     * sets Loaded.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.value = UiState.Loaded }
            .collect { _navigateToSearch.value = Event(it.toSearchResult()) }
    }

    fun navigateToAuthors() {
        _navigateToDetail.value = Event(AUTHORS_SECTION)
    }

    /**
     * The count is read back from the adapter after each change; zero hides the carousel and shows
     * its empty view, any other count does the reverse.
     */
    private fun showAuthorsCount() {
        val count = adapterFollowedAuthors.getAuthors().size
        _authorsElements.value = count
        _visibilityAuthors.value = if (count == 0) View.GONE else View.VISIBLE
        _visibilityEmptyViewAuthors.value = if (count == 0) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * Sent through navigateToDetail in place of a list id; OwnUserListsViewModel sends -1 for
         * favourites in the same way.
         */
        const val AUTHORS_SECTION = -2
        /**
         * Upper bound on the followed lists fetched; no further page is requested.
         */
        const val LISTS_LIMIT = 100
    }
}
