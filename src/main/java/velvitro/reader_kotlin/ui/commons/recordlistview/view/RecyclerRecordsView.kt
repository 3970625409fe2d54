package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recordlist.diff.RecordsRecyclerAdapter
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A list of records, user lists or authors (RecordAdapterModel) shown by RecordsRecyclerAdapter:
 * a carousel when the layout gives it a horizontal LinearLayoutManager (app:layoutManager,
 * android:orientation), a grid otherwise. It asks for the next page when scrolled to its end.
 */
class RecyclerRecordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val recordsAdapter: RecordsRecyclerAdapter

    private var loadNextPage: ((Int, Int) -> Unit)? = null
    private var nextPage = INITIAL_PAGE
    private var lastRequestedCount = -1
    private var preSelectedIndex = -1

    init {
        val manager = layoutManager
        val carousel = manager is LinearLayoutManager && manager !is GridLayoutManager &&
            manager.orientation == HORIZONTAL
        if (manager == null) {
            layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        }
        recordsAdapter = RecordsRecyclerAdapter(
            if (carousel) RecordsRecyclerAdapter.LayoutMode.CAROUSEL else RecordsRecyclerAdapter.LayoutMode.GRID,
            false,
            false,
        )
        adapter = recordsAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                requestNextPageAtEnd()
            }
        })
    }

    /** Shows these records in place of the current ones; a list of a whole page more asks again. */
    fun setRecordItems(records: List<RecordAdapterModel>?) {
        val count = records?.size ?: 0
        if (count < lastRequestedCount || count == 0) {
            nextPage = INITIAL_PAGE
        }
        recordsAdapter.submitList(records ?: emptyList())
    }

    fun setOnItemClickResource(listener: (RecordAdapterModel) -> Unit) {
        recordsAdapter.onItemClickListener = listener
    }

    /** Called with (page, pageSize) each time the end of the list is reached. */
    fun setLoadNextPage(listener: (Int, Int) -> Unit) {
        loadNextPage = listener
    }

    /** Turns long-press multi-selection of the items on or off. */
    fun setIsTypeSelectable(selectable: Boolean?) {
        recordsAdapter.multiSelectEnabled = selectable == true
        if (selectable != true && recordsAdapter.selectionMode) {
            recordsAdapter.clearSelection()
        }
    }

    /** Empties the list and starts its pages again from the first. */
    fun reset() {
        nextPage = INITIAL_PAGE
        lastRequestedCount = -1
        recordsAdapter.submitList(emptyList())
    }

    fun isSelectionMode(): Boolean = recordsAdapter.selectionMode

    /** Shows the selection marks and the contextual bar whose delete action removes the chosen items. */
    fun startSelectionMode() {
        recordsAdapter.startSelection()
    }

    fun finishSelectionMode() {
        recordsAdapter.clearSelection()
    }

    /** Called with the record ids of the chosen items when the contextual bar's delete action is tapped. */
    fun setOnClickRemoveResources(listener: (List<Int>) -> Unit) {
        recordsAdapter.onSelectionChangedListener = { items ->
            listener(items.mapNotNull { it.recordId.toIntOrNull() })
        }
    }

    /** Called with the record ids of the chosen items when the contextual bar's delete action is tapped. */
    fun setOnClickRemoveSelected(listener: (List<String>) -> Unit) {
        recordsAdapter.onSelectionChangedListener = { items -> listener(items.map { it.recordId }) }
    }

    fun startSelection() {
        recordsAdapter.startSelection()
    }

    fun enableSelection() {
        startSelection()
    }

    fun clearSelection() {
        recordsAdapter.clearSelection()
    }

    /** Covers in rows that wrap, several a row (the cover picker on a phone). */
    fun setFlexBox() {
        layoutManager = GridLayoutManager(context, GRID_COLUMNS)
    }

    /** Covers one after another in a single row (the cover picker's dialog on a tablet). */
    fun setListCovers() {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /** Makes the list a single choice, the item at index (marked by its model) chosen to begin with. */
    fun setPreSelectableIndex(index: Int) {
        recordsAdapter.singleSelection = true
        recordsAdapter.multiSelectEnabled = true
        recordsAdapter.startSelection()
        recordsAdapter.focusedPosition = index
        recordsAdapter.selectedCount = if (index >= 0) 1 else 0
        preSelectedIndex = index
    }

    /**
     * The positions of the chosen items, in order. A single choice the member left empty (a tap on
     * the chosen item unmarks it) keeps the item chosen to begin with.
     */
    fun getSelectedRecords(): List<Int> =
        recordsAdapter.getSelectedItems().ifEmpty { listOf(preSelectedIndex).filter { it >= 0 } }

    private fun requestNextPageAtEnd() {
        val listener = loadNextPage ?: return
        val count = recordsAdapter.itemCount
        if (count == 0 || count == lastRequestedCount) return
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (manager.findLastVisibleItemPosition() >= count - 1) {
            lastRequestedCount = count
            nextPage++
            listener(nextPage, PAGE_SIZE)
        }
    }

    companion object {
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 20
        private const val GRID_COLUMNS = 3
    }
}
