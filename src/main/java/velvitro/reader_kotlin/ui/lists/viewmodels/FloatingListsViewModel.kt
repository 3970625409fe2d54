package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.repository.ApiService
import app.mapping.toListsAdapterModel
import app.mapping.toUserListsUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The public lists that match a search, shown over the search results: the first page when the
 * search's terms are given, the following ones as the member scrolls.
 */
class FloatingListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val remoteDataSource: ApiService,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Loaded : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private var queries: List<String> = emptyList()

    fun loadData(queries: List<String>) {
        this.queries = queries
        load(0, PaginationRecyclerView.PAGE_SIZE, true)
    }

    fun loadData(offset: Int, limit: Int) {
        load(offset, limit, false)
    }

    /** The search field of the floating lists: the lists are searched again with the typed text. */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        loadData(listOf(s.toString()))
    }

    private fun load(offset: Int, limit: Int, firstPage: Boolean) = launch {
        _viewState.value = UiState.Loading
        try {
            val page = remoteDataSource.getPublicList(offset, limit, queries)
            val found = page.lists.map { it.toUserListsUi().toListsAdapterModel() }
            _records.value = if (firstPage) found else (_records.value ?: emptyList()) + found
            _viewState.value = UiState.Loaded
        } catch (e: Exception) {
            _viewState.value = UiState.Idle
        }
    }
}
