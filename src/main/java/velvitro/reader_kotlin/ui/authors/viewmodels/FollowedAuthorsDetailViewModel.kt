package velvitro.reader_kotlin.ui.authors.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.jalrodex.FollowedAuthorUi
import app.library.repository.ApiService
import app.mapping.toSearchResult
import author.AuthorEntry
import es.velvitro.eleo.R
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import library.sections.ListSection
import search.GetEmptySearch
import usecases.PurchaseRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The authors the member follows: their count, the list (each author keyed by name) or the empty
 * state that invites a search, and unfollowing some or all of them.
 */
class FollowedAuthorsDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val api: ApiService,
    private val currentUser: PurchaseRepository,
    private val getEmptySearch: GetEmptySearch,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        /** [shouldReload]: no author is left, so the options menu has nothing to act on. */
        data class Loaded(val shouldReload: Boolean) : UiState()
        object LoadError : UiState()
        object UnfollowError : UiState()
        /** [author] is no longer followed: the screens that list followed authors drop it. */
        data class NavigateTo(val author: FollowedAuthorUi) : UiState()
        /** All [count] authors were unfollowed. */
        data class Unfollowed(val count: Int) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> get() = _elements

    private val _visibilityElements = MutableLiveData(View.GONE)
    val visibilityElements: LiveData<Int> get() = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData(View.GONE)
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    /** The options menu: 1 selects authors to unfollow, 2 unfollows them all. */
    val menuOptions: ArrayList<Option> = arrayListOf(
        Option(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
        Option(2, R.string.REUSABLE_KEY_DELETE_ALL, R.drawable.i_delete_24),
    )

    private var authors: List<AuthorEntry> = emptyList()

    /** How many authors the member follows. */
    val itemCount: Int get() = authors.size

    fun loadData() {
        launch(uiDispatcher) {
            flow { emit(api.getFollowedAuthors(currentUser.execute())) }
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.LoadError }
                .collect { followed ->
                    showAuthors(followed)
                    _viewState.value = UiState.Loaded(shouldReload = followed.isEmpty())
                }
        }
    }

    /** Unfollows every author; [count] is how many the list showed. */
    fun notifyUnfollowAll(count: Int) {
        launch(uiDispatcher) {
            flow { emit(api.unFollowAllAuthors(currentUser.execute())) }
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.UnfollowError }
                .collect { left ->
                    showAuthors(left)
                    _viewState.value = UiState.Unfollowed(count)
                }
        }
    }

    /** Unfollows the authors named in [keys] (the list keys its authors by name). */
    fun notifyUnfollowSelectedItems(keys: List<String>) {
        launch(uiDispatcher) {
            flow { emit(api.unFollowAuthor(currentUser.execute(), keys)) }
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.UnfollowError }
                .collect { left ->
                    showAuthors(left)
                    keys.forEach { name ->
                        _viewState.value = UiState.NavigateTo(FollowedAuthorUi(name, ""))
                        // Each author reaches the view before the next one is set.
                        yield()
                    }
                    _viewState.value = UiState.Loaded(shouldReload = left.isEmpty())
                }
        }
    }

    /** The empty state's action: the search results with no query, to find authors to follow. */
    fun notifyOnEmptyRequest() {
        launch(uiDispatcher) {
            getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
                .catch { _viewState.value = UiState.LoadError }
                .collect { _navigateToSearch.value = Event(it.toSearchResult()) }
        }
    }

    private fun showAuthors(followed: List<AuthorEntry>) {
        authors = followed
        _records.value = followed.map { it.toRecordAdapterModel() }
        _elements.value = followed.size
        _visibilityElements.value = if (followed.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (followed.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun AuthorEntry.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
        recordId = author,
        title = author,
        description = "",
        cover = "",
        secondCover = "",
        thirdCover = "",
        itemsRssCarousel = emptyList(),
        type = ListSection.AUTHORS,
    )
}
