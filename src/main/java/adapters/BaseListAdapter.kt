/*
 * Base adapter for lists whose rows can be chosen and deleted in batches. Chosen rows are kept as
 * adapter positions in a sorted set. Choosing counts as on while that set is non-empty or a
 * contextual action mode is open. Row taps and long presses route either to onItemClick or to
 * toggle, which expands or collapses the visible holder and refreshes the bar's title.
 * finishSelection clears both pieces of state, hides the marks and resets visible rows. setItems
 * and the bar's destruction both end a selection.
 */
package adapters

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.PluralsRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.eleo.R
import viewholders.BaseViewHolder

/**
 * A list whose rows can be chosen for deletion: a long press starts choosing (with a contextual
 * bar titled by the count, in the plural given), further taps choose or let go of rows, and the
 * bar's delete action hands the chosen items to onItemsDeleted. Outside choosing, a tap goes to
 * onItemClick.
 */
abstract class BaseListAdapter<VH : BaseViewHolder> : RecyclerView.Adapter<VH>() {

    protected val itemsList: MutableList<Any?> = ArrayList()

    /**
     * Sorted, so deleted items reach onItemsDeleted in list order; choosing a position twice keeps
     * it once.
     */
    private val selectedPositions = sortedSetOf<Int>()
    private var recyclerView: RecyclerView? = null
    private var activity: AppCompatActivity? = null
    private var actionMode: ActionMode? = null
    /**
     * Zero means no plural resource yet, and the bar title is then the bare count.
     */
    @PluralsRes
    private var titleRes: Int = 0

    abstract fun onItemClick(view: View?)

    abstract fun onItemsChanged(items: MutableList<*>)

    abstract fun onItemsDeleted(deletedItems: MutableList<*>)

    /** Whether the rows show their selection mark. */
    abstract fun setVisibility(visibility: Int)

    override fun getItemCount(): Int = itemsList.size

    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    /** The activity whose contextual bar shows while rows are being chosen. */
    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun setItems(items: MutableList<*>) {
        // Any selection ends first, since chosen positions would otherwise point at the new items.
        finishSelection()
        itemsList.clear()
        itemsList.addAll(items)
        notifyDataSetChanged()
        onItemsChanged(itemsList)
    }

    fun addItemsAt(position: Int, items: MutableList<*>) {
        itemsList.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
        onItemsChanged(itemsList)
    }

    /** Chooses the row at index (nothing for a negative index), starting the choosing if needed. */
    fun selectIndex(index: Int) {
        if (index < 0 || index >= itemsList.size) return
        if (actionMode == null && selectedPositions.isEmpty()) startSelection()
        // add returns false for a row already chosen, so it is not expanded again; the title is
        // refreshed either way.
        if (selectedPositions.add(index)) holderAt(index)?.expandItem()
        refreshTitle()
    }

    fun onItemLongPress(view: View, @PluralsRes pluralsRes: Int) {
        titleRes = pluralsRes
        val position = positionOf(view)
        // NO_POSITION comes back when the view is not a child of the attached list, or no list is
        // attached.
        if (position == RecyclerView.NO_POSITION) return
        if (!isSelecting()) startSelection()
        toggle(position)
    }

    fun onItemClickView(view: View, @PluralsRes pluralsRes: Int) {
        if (!isSelecting()) {
            onItemClick(view)
            return
        }
        titleRes = pluralsRes
        val position = positionOf(view)
        if (position != RecyclerView.NO_POSITION) toggle(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewRecycled(holder: VH) {
        holder.collapseItemOnRecycle()
        super.onViewRecycled(holder)
    }

    /**
     * Either condition counts: without an activity no action mode opens, yet rows can still be
     * chosen through the set alone.
     */
    private fun isSelecting(): Boolean = actionMode != null || selectedPositions.isNotEmpty()

    private fun startSelection() {
        setVisibility(View.VISIBLE)
        notifyDataSetChanged()
        // Stays null when setActivity was never called; rows still show their marks, but no bar or
        // delete action appears.
        actionMode = activity?.startSupportActionMode(actionModeCallback)
    }

    private fun finishSelection() {
        val wasSelecting = isSelecting()
        selectedPositions.clear()
        val mode = actionMode
        // Cleared before finish(), which calls onDestroyActionMode; that callback then sees a mode
        // other than actionMode and does not re-enter this method.
        actionMode = null
        mode?.finish()
        // Captured before clearing, so the marks are hidden and rows reset only when a selection
        // existed.
        if (wasSelecting) {
            setVisibility(View.GONE)
            // Only attached holders are reset here; holders already recycled were collapsed in
            // onViewRecycled.
            recyclerView?.let { list ->
                for (i in 0 until list.childCount) {
                    (list.getChildViewHolder(list.getChildAt(i)) as? BaseViewHolder)?.resetItem()
                }
            }
            notifyDataSetChanged()
        }
    }

    private fun toggle(position: Int) {
        // With {2, 5} chosen, a tap on 5 removes it and collapses the row, leaving {2} and a count
        // of 1.
        if (selectedPositions.remove(position)) {
            holderAt(position)?.collapseItem()
        } else {
            selectedPositions.add(position)
            holderAt(position)?.expandItem()
        }
        refreshTitle()
    }

    private fun refreshTitle() {
        val mode = actionMode ?: return
        val count = selectedPositions.size
        // The count picks the plural form and fills its placeholder, for example 3 chosen gives
        // the resource's form for three.
        mode.title = if (titleRes != 0) activity?.resources?.getQuantityString(titleRes, count, count) else count.toString()
        // Delete stays disabled while nothing is chosen.
        mode.menu.findItem(R.id.action_delete)?.isEnabled = count > 0
    }

    private fun positionOf(view: View): Int =
        recyclerView?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION

    private fun holderAt(position: Int): BaseViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(position) as? BaseViewHolder

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            return true
        }

        // False means the menu was not changed in this pass.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_delete) return false
            // Positions past the list's end are skipped, and nothing is reported if none remain.
            val deleted = selectedPositions.mapNotNull { itemsList.getOrNull(it) }.toMutableList()
            if (deleted.isNotEmpty()) onItemsDeleted(deleted)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Only the open mode's destruction, such as the user closing the bar, ends choosing. A
            // mode finished by finishSelection has already been cleared, so its callback is
            // ignored.
            if (actionMode === mode) {
                finishSelection()
            }
        }
    }
}
