package adapters

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.PluralsRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.eleo.R
import viewholders.SelectableViewHolder

/**
 * A list whose rows the member can select: a tap opens a row ([onItemClick]) until a selection is
 * started; then taps toggle rows, an action bar on the activity counts the selected rows (its title
 * from a plurals resource) and its delete action hands them to [updateItems]. The items are held
 * here ([itemsList]), a page at a time ([updateItems] with a position).
 */
abstract class SelectableAdapter<VH : SelectableViewHolder> : RecyclerView.Adapter<VH>() {

    protected val itemsList: MutableList<Any> = mutableListOf()
    private val selectedItems: MutableList<Any> = mutableListOf()
    private var selectionEnabled = false
    private var activity: AppCompatActivity? = null
    private var actionMode: ActionMode? = null
    @PluralsRes
    private var titleRes = 0
    private var recyclerView: RecyclerView? = null
    private var deleteSelectedListener: ((List<Any>) -> Unit)? = null

    var headerColor = 0
        private set
    var footerColor = 0
        private set
    var controllerColor = 0
        private set

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.action_delete) {
                updateItems(selectedItems.toMutableList())
                return true
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            setSelectionEnabled(false)
        }
    }

    /** The activity the selection's action bar starts on. */
    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    /** Called with the selected items when the member deletes them from the action bar. */
    fun setOnDeleteSelectedListener(listener: ((List<Any>) -> Unit)?) {
        deleteSelectedListener = listener
    }

    fun isSelectionEnabled(): Boolean = selectionEnabled

    fun setSelectionEnabled(enabled: Boolean) {
        if (selectionEnabled == enabled) return
        selectionEnabled = enabled
        if (enabled) {
            forEachHolder { it.onSelectionStart() }
        } else {
            selectedItems.clear()
            actionMode?.finish()
            forEachHolder { it.onSelectionEnd() }
        }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<Any> = selectedItems.toList()

    fun isSelected(item: Any): Boolean = selectedItems.contains(item)

    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    override fun getItemCount(): Int = itemsList.size

    /** The page that starts at [position] replaces what the list held from there on. */
    fun updateItems(position: Int, items: List<Any>) {
        while (itemsList.size > position) itemsList.removeAt(itemsList.size - 1)
        itemsList.addAll(items)
        selectedItems.retainAll(itemsList)
        notifyDataSetChanged()
        if (position == 0) onItemsLoaded(itemsList) else onMoreItemsLoaded(itemsList)
    }

    fun insertItems(position: Int, items: List<Any>) {
        itemsList.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun scrollToPosition(position: Int) {
        if (position >= 0) recyclerView?.scrollToPosition(position)
    }

    /** A long press: the selection starts with the row of [view]. */
    fun startSelection(view: View, @PluralsRes titleRes: Int) {
        setSelectionEnabled(true)
        toggleSelection(view, titleRes)
    }

    fun toggleSelection(view: View, @PluralsRes titleRes: Int) {
        if (!selectionEnabled) {
            onItemClick(view)
            return
        }
        val position = recyclerView?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
        val item = getItem(position) ?: return
        if (!selectedItems.remove(item)) selectedItems.add(item)
        val selected = selectedItems.contains(item)
        view.isSelected = selected
        @Suppress("UNCHECKED_CAST")
        (recyclerView?.getChildViewHolder(view) as? VH)?.let { if (selected) it.hideCheckbox() else it.showCheckbox() }
        setSelectedIndex(position)
        updateTitle(titleRes)
    }

    fun selectAll(@PluralsRes titleRes: Int) {
        selectedItems.clear()
        selectedItems.addAll(itemsList)
        notifyDataSetChanged()
        updateTitle(titleRes)
    }

    fun clearSelection() {
        val cleared = selectedItems.toMutableList()
        selectedItems.clear()
        forEachHolder { it.resetSelection() }
        notifyDataSetChanged()
        onItemsCleared(cleared)
        if (titleRes != 0) updateTitle(titleRes)
    }

    /** The action bar's title: how many rows are selected, in the words of [titleRes]. */
    fun updateTitle(@PluralsRes titleRes: Int) {
        this.titleRes = titleRes
        val activity = activity ?: return
        if (actionMode == null) actionMode = activity.startSupportActionMode(actionModeCallback)
        actionMode?.title = activity.resources.getQuantityString(titleRes, selectedItems.size, selectedItems.size)
    }

    fun setHeaderColor(color: Int) {
        headerColor = color
    }

    fun setFooterColor(color: Int) {
        footerColor = color
    }

    fun setControllerColor(color: Int) {
        controllerColor = color
    }

    /** Moves a row, as PaginationRecyclerView.ItemMoveListener asks, and tells [onItemMoved]. */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in itemsList.indices || toPosition !in itemsList.indices) return
        itemsList.add(toPosition, itemsList.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        onItemMoved(toPosition, fromPosition)
    }

    /** The selected items the member deleted from the action bar. */
    protected open fun updateItems(subitems: MutableList<Any>) {
        deleteSelectedListener?.invoke(subitems)
    }

    protected open fun onItemsCleared(subitems: MutableList<Any>) {
    }

    protected open fun setSelectedIndex(position: Int) {
    }

    /** A tap on a row outside a selection. */
    open fun onItemClick(view: View?) {
        view?.let { goToChapter(it) }
    }

    protected open fun goToChapter(view: View) {
    }

    open fun setItemSpacing(size: Int) {
    }

    open fun onItemMoved(newPos: Int, originalPos: Int) {
    }

    open fun onItemsLoaded(list: MutableList<Any>?) {
    }

    open fun onMoreItemsLoaded(list: MutableList<Any>) {
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun forEachHolder(action: (VH) -> Unit) {
        val list = recyclerView ?: return
        for (i in 0 until list.childCount) {
            @Suppress("UNCHECKED_CAST")
            (list.getChildViewHolder(list.getChildAt(i)) as? VH)?.let(action)
        }
    }
}
