package velvitro.reader_kotlin.ui.records.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import library.sections.ListSection
import rss.GetRssItemsUseCase
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The items of an RSS record (RecordRssDetailActivity): its feed read page by page from the library
 * server, each item a cell of the list; with none the empty view shows. A finished load, or a failed
 * one, is an Error state: the screen hides its loading view and shows the message of one that has it.
 */
class RecordRssDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getRssItems: GetRssItemsUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        data class Error(val isSilent: Boolean, val message: String?) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> get() = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements

    /** The [page] (from 1) of the feed [url] of record [id]; the first page replaces the list, later ones add to it. */
    fun loadData(
        id: String,
        url: String,
        type: ListSection,
        page: Int = RecyclerRecordsView.INITIAL_PAGE,
        pageSize: Int = RecyclerRecordsView.PAGE_SIZE,
    ) {
        launch {
            getRssItems.execute(url, pageSize, page)
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.Error(false, it.localizedMessage) }
                .collect { items ->
                    val shown = if (page > RecyclerRecordsView.INITIAL_PAGE) _records.value.orEmpty() else emptyList()
                    val all = shown + items.map {
                        RecordAdapterModel(id, it.title, it.description, "", "", "", emptyList(), type, rssRhId = it.rhid)
                    }
                    _records.value = all
                    _visibilityElements.value = if (all.isEmpty()) View.GONE else View.VISIBLE
                    _visibilityEmptyElements.value = if (all.isEmpty()) View.VISIBLE else View.GONE
                    _viewState.value = UiState.Error(true, null)
                }
        }
    }
}
