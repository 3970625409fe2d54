/*
 * Shows a list of RecordAdapterModel items in a RecyclerView, picking one of three row layouts
 * from each item's section type and sizing thumbnails from the screen width. A long press on a
 * record or author row can start a selection mode, which opens a contextual action bar through the
 * inner ActionModeCallback. The view holders, the adapter and that callback share the
 * selectionMode flag, selectedCount, focusedPosition and the isSelected flag stored on the list
 * items themselves. Each toggle updates the count and then refreshes the bar's title and menu. The
 * delete action hands the selected items to onSelectionChangedListener, and ending the bar clears
 * every selection.
 */
package app.recordlist.diff

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFollowedAuthorBinding3
import app.databinding2.ItemListAdapterBinding
import app.databinding2.RecordItemBinding
import app.mapping.toSearchHit
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import java.util.ConcurrentModificationException
import library.sections.ListSection
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel
import org.koin.java.KoinJavaComponent

/**
 * mode picks the margins and whether a height is computed; computeHeight forces that height for
 * GRID too, and wideColumns forces seven columns even on phones.
 */
class RecordsRecyclerAdapter(
    private val mode: LayoutMode,
    computeHeight: Boolean,
    wideColumns: Boolean
) : ListAdapter<RecordAdapterModel, RecyclerView.ViewHolder>(RecordDiffCallback),
    PaginationRecyclerView.ItemMoveListener {

    /**
     * Created in onAttachedToRecyclerView, so startSelection must not run before the adapter is
     * attached, or its non-null assertion throws.
     */
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * Set only when the RecyclerView's context is itself an AppCompatActivity; otherwise stays
     * null, and no action bar is started or restyled.
     */
    private var activity: AppCompatActivity? = null

    enum class LayoutMode {
        CAROUSEL,
        GRID
    }

    /**
     * Gates the long press that enters selection mode; when false, a long press goes to
     * onItemLongClickListener instead.
     */
    var multiSelectEnabled: Boolean = false

    /**
     * True from startSelection until clearSelection, and read by every bind to show or hide the
     * selection circle.
     */
    var selectionMode = false
        private set

    /**
     * Counts selected items and is kept up by the toggles rather than recounted from the list, so
     * it drives the action bar title and the delete button's enabled state.
     */
    var selectedCount: Int = 0

    /**
     * Holders indexed by the position they were last bound to, so selection mode can show or hide
     * checkboxes on rows already on screen without rebinding them.
     */
    private val boundHolders = mutableListOf<RecyclerView.ViewHolder>()
    /**
     * The Context comes lazily from Koin, so it is resolved on first use in init, not at
     * construction.
     */
    private val contextLazy = KoinJavaComponent.inject<Context>(Context::class.java)
    val context: Context get() = contextLazy.value
    /**
     * Column count used in the height formula: 7 on tablets, 4 otherwise.
     */
    private var columnWidth = if (AppUtils.isTablet()) 7f else 4f
    private var itemHeight = 0f
    val titleRes = R.plurals.STRING_PLURAL_TITLE
    private var label = ""

    /**
     * The height is only computed for carousels or when asked; otherwise itemHeight stays 0 and
     * the binders skip resizing.
     */
    init {
        if (wideColumns) columnWidth = 7f
        if (mode == LayoutMode.CAROUSEL || computeHeight) {
            val screenWidth = AppUtils.getScreenWidth(context)
            val dp9 = AppUtils.dpToPixels(9f, context)
            // Width of one column once the spacing is taken off, enlarged by 25%
            val horizontalScreenPadding = (screenWidth - dp9 * columnWidth) / columnWidth
            // With a 1080 px screen, 27 px for 9 dp and 4 columns: (1080 - 108) / 4 = 243, and 243
            // + 60.75 = 303.75, which bind truncates to 303.
            itemHeight = horizontalScreenPadding + (horizontalScreenPadding * 25 / 100)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        actionModeCallback = ActionModeCallback()
        // A context wrapped around an activity fails this check, leaving activity null.
        if (recyclerView.context is AppCompatActivity) {
            activity = recyclerView.context as AppCompatActivity
        }
    }

    /**
     * ListViewHolder and RecordViewHolder get carousel or grid margins and the computed height,
     * while author rows get neither.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ListViewHolder -> {
                applyItemMargin(position, holder)
                holder.bind(getItem(position), itemHeight.toInt())
            }

            is AuthorViewHolder -> holder.bind(getItem(position))
            else -> {
                applyItemMargin(position, holder)
                (holder as RecordViewHolder).bind(getItem(position), itemHeight.toInt())
            }
        }
        // A position already within the list replaces that slot, and a larger one is appended at
        // the end, so the index matches the position only when rows are first bound in order.
        if (boundHolders.size > position) {
            boundHolders[position] = holder
        } else {
            boundHolders.add(holder)
        }
    }

    /**
     * viewType is the layout resource id returned by getItemViewType, so it is also the layout
     * that gets inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_list_adapter -> {
                val view = inflater.inflate(viewType, parent, false)
                ListViewHolder(view)
            }

            R.layout.item_followed_author_result -> {
                val view = inflater.inflate(viewType, parent, false)
                AuthorViewHolder(view)
            }

            R.layout.item_record_adapter -> {
                val view = inflater.inflate(viewType, parent, false)
                RecordViewHolder(view)
            }

            else -> {
                // Only reached if getItemViewType returns an id not handled here.
                throw IllegalArgumentException("Unsupported layout")
            }
        }
    }

    /**
     * A null list is ignored instead of being passed to ListAdapter, so the current items stay on
     * screen.
     */
    override fun submitList(list: List<RecordAdapterModel>?) {
        list?.let {
            try {
                // Submits a copy, so the diff runs against a list the caller can no longer mutate.
                super.submitList(ArrayList(list))
            } catch (_: ConcurrentModificationException) {
            }
        }
    }

    /**
     * Row for plain records; clicks either toggle selection or go to the click listener, depending
     * on selectionMode.
     */
    inner class RecordViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RecordItemBinding.bind(view)
        private val viewModel = ItemRecordListViewModel()

        init {
            binding.selectionCircle.setupCircle()
            binding.root.setOnLongClickListener {
                // A negative layoutPosition means the holder is no longer laid out, so the long
                // press is consumed without any action.
                if (layoutPosition < 0) return@setOnLongClickListener true
                // The first long press starts selection mode and selects this row right away; the
                // count goes from 0, set by startSelection, to 1.
                if (multiSelectEnabled && !selectionMode) {
                    startSelection()
                    getItem(layoutPosition).isSelected = !getItem(layoutPosition).isSelected
                    bind(getItem(layoutPosition), itemHeight.toInt())
                    // Remembers the first selected row for the single-choice handling in the click
                    // listeners.
                    focusedPosition = layoutPosition
                    selectedCount++
                    actionModeCallback?.refreshActionMode()
                } else {
                    // Outside the multi-select entry case, the long press goes to the listener,
                    // including while selection mode is already on.
                    onItemLongClickListener?.invoke(getItem(layoutPosition))
                }
                true
            }

            // In selection mode a tap toggles this row and makes it the focused row; outside it, a
            // tap on a row that is still laid out goes to onItemClickListener.
            binding.root.setOnClickListener {
                if (selectionMode) {
                    if (focusedPosition == layoutPosition) {
                        toggleSelection(layoutPosition)
                    } else {
                        if (focusedPosition >= 0 && focusedPosition == layoutPosition) {
                            toggleSelection(focusedPosition, true)
                        } else {
                            toggleSelection(layoutPosition)
                        }
                        focusedPosition = layoutPosition
                    }
                } else if (layoutPosition >= 0) {
                    onItemClickListener?.invoke(getItem(layoutPosition))
                }
            }
        }

        fun showCheckbox() {
            binding.selectionCircle.visibility = View.VISIBLE
        }

        /**
         * The item is kept as the view tag, and the per-holder view model is rebound with the
         * adapter-wide showDetails and showLabels flags.
         */
        fun bind(item: RecordAdapterModel, itemHeight: Int) {
            itemView.tag = item
            binding.viewModel = viewModel

            viewModel.bind(
                item.toSearchHit(),
                showDetails,
                showLabels
            )

            // A height of 0 means none was computed, so the thumbnail keeps its layout width.
            if (itemHeight > 0) {
                binding.thumbnail.setWidth(itemHeight)
            }
            // Loads the cover through Glide, with acsm_thumbnail as the placeholder resource.
            GlideHelper.getInstance().loadImage(item.cover, binding.thumbnail, R.drawable.acsm_thumbnail)
            binding.thumbnail.contentDescription = item.title
            // The circle is shown and reflects isSelected only in selection mode; otherwise it is
            // reset to unchecked and taken out of layout with GONE.
            if (selectionMode) {
                binding.selectionCircle.visibility = View.VISIBLE
                if (item.isSelected) {
                    binding.selectionCircle.showChecked()
                } else {
                    binding.selectionCircle.showUnchecked()
                }
            } else {
                binding.selectionCircle.showUnchecked()
                binding.selectionCircle.visibility = View.GONE
            }
        }

        fun hideCheckbox() {
            binding.selectionCircle.showUnchecked()
            binding.selectionCircle.visibility = View.GONE
        }

        /**
         * Flips the item at position and rebinds a row; with immediateUpdate the holder stored for
         * that position is rebound instead of this one.
         */
        fun toggleSelection(position: Int, immediateUpdate: Boolean? = false) {
            // For single choice, every other selected item is cleared and rebound through
            // notifyItemChanged before this one flips.
            if (singleSelection) {
                for (i in 0 until itemCount) {
                    if (i != position && getItem(i).isSelected) {
                        getItem(i).isSelected = false
                        notifyItemChanged(i)
                    }
                }
            }
            getItem(position).isSelected = !getItem(position).isSelected
            // Indexes boundHolders directly, so position must be inside the list.
            if (immediateUpdate == true && boundHolders[position] is RecordViewHolder) {
                (boundHolders[position] as RecordViewHolder).bind(getItem(position), itemHeight.toInt())
            } else {
                bind(getItem(position), itemHeight.toInt())
            }
            // In single choice the count is 1 or 0 after the flip; otherwise it moves by one, e.g.
            // 2 becomes 3 on selecting and 1 on deselecting.
            selectedCount = if (singleSelection) {
                if (getItem(position).isSelected) 1 else 0
            } else {
                if (getItem(position).isSelected) selectedCount + 1 else selectedCount - 1
            }
            actionModeCallback?.refreshActionMode()
        }
    }

    /**
     * Row for followed authors; it uses the same selection flow as records but with its own circle
     * view and bind signature.
     */
    inner class AuthorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemFollowedAuthorBinding3.bind(view)
        private val viewModel = ItemFollowedAuthorViewModel()

        init {
            binding.selectableCircle.setupCircle()

            binding.root.setOnLongClickListener {
                if (layoutPosition < 0) return@setOnLongClickListener true
                if (multiSelectEnabled && !selectionMode) {
                    startSelection()
                    getItem(layoutPosition).isSelected = !getItem(layoutPosition).isSelected
                    bind(getItem(layoutPosition))
                    focusedPosition = layoutPosition
                    selectedCount++
                    actionModeCallback?.refreshActionMode()
                } else {
                    onItemLongClickListener?.invoke(getItem(layoutPosition))
                }
                true
            }
            // Single choice: tapping a new row first unselects the focused one, then selects the
            // tapped one and makes it focused. Tapping the focused row again changes nothing.
            binding.root.setOnClickListener {
                if (selectionMode) {
                    if (singleSelection) {
                        if (focusedPosition != layoutPosition) {
                            // focusedPosition starts at -1, so there is nothing to unselect before
                            // the first focus.
                            if (focusedPosition >= 0) {
                                toggleSelection(focusedPosition, true)
                            }
                            toggleSelection(layoutPosition)
                            focusedPosition = layoutPosition
                        }
                    } else {
                        toggleSelection(layoutPosition)
                    }
                } else {
                    onItemClickListener?.invoke(getItem(layoutPosition))
                }
            }
        }

        fun showCheckbox() {
            binding.selectableCircle.visibility = View.VISIBLE
        }

        /**
         * The author view model also gets the holder's current layoutPosition.
         */
        fun bind(item: RecordAdapterModel) {
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item.toSearchHit(), layoutPosition)

            // Same visibility rule for the circle as in RecordViewHolder.bind.
            if (selectionMode) {
                binding.selectableCircle.visibility = View.VISIBLE
                if (item.isSelected) {
                    binding.selectableCircle.showChecked()
                } else {
                    binding.selectableCircle.showUnchecked()
                }
            } else {
                binding.selectableCircle.showUnchecked()
                binding.selectableCircle.visibility = View.GONE
            }
        }

        fun hideCheckbox() {
            binding.selectableCircle.showUnchecked()
            binding.selectableCircle.visibility = View.GONE
        }

        /**
         * The count always moves by one here, with no single-choice reset, because the click
         * listener unselects the old row itself.
         */
        fun toggleSelection(position: Int, immediateUpdate: Boolean? = false) {
            getItem(position).isSelected = !getItem(position).isSelected
            // Uses the stored holder only if it still shows this adapter position; a recycled
            // holder gives null and falls through to notifyItemChanged.
            val target = boundHolders.getOrNull(position)?.takeIf { it.adapterPosition == position }
            if (immediateUpdate == true && target is RecordViewHolder) {
                target.bind(getItem(position), itemHeight.toInt())
            } else if (immediateUpdate == true && target is AuthorViewHolder) {
                target.bind(getItem(position))
            } else if (immediateUpdate == true) {
                notifyItemChanged(position)
            } else {
                // Without immediateUpdate, this holder is rebound, so position should be its own.
                bind(getItem(position))
            }
            selectedCount = if (getItem(position).isSelected) selectedCount + 1 else selectedCount - 1
            actionModeCallback?.refreshActionMode()
        }
    }

    /**
     * Row for list entries; it has no selection circle, and a tap always goes to
     * onItemClickListener.
     */
    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListAdapterBinding.bind(view)

        fun bind(item: RecordAdapterModel, itemHeight: Int = 0) {
            binding.titleView.text = item.title
            binding.thumbnailPrimary.contentDescription = item.title
            binding.thumbnailSecondary.contentDescription = item.title

            // The height doubles as the thumbnail width here; 0 leaves the layout sizes alone.
            if (itemHeight > 0) {
                applyColumnWidth(itemHeight.toFloat())
            }

            GlideHelper.getInstance().loadImage(
                item.cover,
                binding.thumbnailSecondary,
                R.drawable.acsm_thumbnail
            )

            GlideHelper.getInstance().loadImage(
                item.secondCover,
                binding.thumbnailTertiary,
                R.drawable.acsm_thumbnail
            )

            GlideHelper.getInstance().loadImage(
                item.thirdCover,
                binding.thumbnailQuaternary,
                R.drawable.acsm_thumbnail
            )

            // The listener is set again on every bind and reads layoutPosition when tapped, so it
            // reports the row's current item.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(getItem(layoutPosition))
            }
        }

        /**
         * The primary thumbnail gets the full width and the three others 98/114 of it: 228 gives
         * 196, and 114 gives 98.
         */
        private fun applyColumnWidth(width: Float) {
            binding.thumbnailPrimary.setWidth(width.toInt())
            binding.thumbnailSecondary.setWidth((98 * (width / 114)).toInt())
            binding.thumbnailTertiary.setWidth((98 * (width / 114)).toInt())
            binding.thumbnailQuaternary.setWidth((98 * (width / 114)).toInt())
        }
    }

    /**
     * Carousels only set a start margin on the first item and an end margin on the last; grids
     * give every item a top margin.
     */
    private fun applyItemMargin(position: Int, holder: RecyclerView.ViewHolder) {
        if (mode == LayoutMode.CAROUSEL) {
            // With one item, position 0 wins, so the end margin is not set.
            if (position == 0) {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                    AppUtils.toScreenPixels(4)
            } else if (position == itemCount - 1) {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                    AppUtils.toScreenPixels(14)
            }
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                AppUtils.toScreenPixels(18)
        }
    }

    /**
     * Author and list sections get their own layouts, and every other section type falls back to
     * the record row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            ListSection.LISTS -> R.layout.item_list_adapter
            ListSection.AUTHORS -> R.layout.item_followed_author_result
            else -> R.layout.item_record_adapter
        }
    }

    /**
     * Opens the contextual bar first, then resets the count and turns on checkboxes for every
     * stored holder; rows bound later pick the circle up from bind.
     */
    fun startSelection() {
        // Does nothing to the bar when activity is null, but selectionMode is still turned on.
        activity?.startSupportActionMode(actionModeCallback!!)
        selectedCount = 0
        selectionMode = true
        boundHolders.forEach {
            if (it is AuthorViewHolder) {
                (it).showCheckbox()
            } else if (it is RecordViewHolder) {
                (it).showCheckbox()
            }
        }
    }

    /**
     * Clears isSelected on every item and hides the circles on stored holders, then ends the
     * action bar.
     */
    fun clearSelection() {
        currentList.forEach {
            it.isSelected = false
        }
        boundHolders.forEach {
            if (it is AuthorViewHolder) {
                (it).hideCheckbox()
            } else if (it is RecordViewHolder) {
                (it).hideCheckbox()
            }
        }
        selectionMode = false
        selectedCount = 0
        // Called from onDestroyActionMode as well, so ending the bar and clearing the selection
        // each lead to the other.
        actionModeCallback?.finishActionMode()
    }

    /**
     * Returns the indices of selected items in the current list, e.g. selected, not, selected
     * gives [0, 2].
     */
    fun getSelectedItems(): List<Int> {
        return currentList.mapIndexed { index, item -> if (item.isSelected) index else -1 }
            .filter { it >= 0 }
    }

    /**
     * Passes the selected items themselves, not their indices, to the listener.
     */
    private fun emitSelectedItems() {
        onSelectionChangedListener?.invoke(currentList.filter { it.isSelected })
    }

    // Contextual action bar shown while items are being selected
    inner class ActionModeCallback : ActionMode.Callback {
        /**
         * Captured in onCreateActionMode so the title and the delete item can be changed later.
         */
        private var actionMode: ActionMode? = null
        private var menu: Menu? = null

        /**
         * The first menu item, the delete action from the inflated menu, is enabled only while
         * something is selected.
         */
        private fun updateMenuState() {
            val deleteItemState =
                menu?.getItem(0)
            deleteItemState?.isEnabled = selectedCount > 0
            val actionIcon = menu?.getItem(0)?.icon
            // The icon uses alpha 61 with nothing selected and full alpha 255 otherwise.
            actionIcon?.alpha = if (selectedCount == 0) 61 else 255
        }

        /**
         * Swaps the bar's close-button drawable after a 100 ms delay, once the bar's views exist;
         * the calling thread must have a Looper.
         */
        private fun postIconUpdate() {
            Handler(Looper.myLooper()!!).postDelayed({
                val activity = activity ?: return@postDelayed
                val closeMenuItemImage: Drawable? =
                    ContextCompat.getDrawable(activity, R.drawable.i_close_24)
                val closeButtonView: AppCompatImageView =
                    activity.findViewById<AppCompatImageView>(zendesk.chat.R.id.action_mode_close_button)!!
                closeButtonView.setImageDrawable(closeMenuItemImage)
            }, 100)
        }

        /**
         * Needs both an activity for the plural resources and a started bar, so it does nothing
         * before onCreateActionMode.
         */
        private fun updateTitle() {
            if (activity != null && (actionMode != null)) {
                val title = activity?.resources?.getQuantityString(
                    titleRes,
                    selectedCount,
                    selectedCount
                )
                actionMode?.title = title
            }
        }

        /**
         * Inflates the delete menu and keeps the mode and menu for later updates; returning true
         * lets the bar open.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            actionMode = mode
            this.menu = menu
            return true
        }

        /**
         * Each prepare pass refreshes the title and menu state and schedules the close-icon swap.
         */
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            refreshActionMode()
            postIconUpdate()
            return false
        }

        /**
         * However the bar closes, every selection is cleared and selection mode ends.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            clearSelection()
            finishActionMode()
        }

        /**
         * Called after every toggle so the title count and the delete state follow selectedCount.
         */
        fun refreshActionMode() {
            updateTitle()
            updateMenuState()
        }

        fun finishActionMode() {
            actionMode?.finish()
        }

        /**
         * Delete only reports the selection to the listener; removing the items is left to whoever
         * handles it.
         */
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == R.id.action_delete) {
                emitSelectedItems()
            }
            return false
        }
    }

    /**
     * Callbacks set by the owner; each is optional, and a null callback just drops the event.
     */
    var onItemClickListener: ((RecordAdapterModel) -> Unit)? = null
    var onItemLongClickListener: ((RecordAdapterModel) -> Unit)? = null
    var onSelectionChangedListener: ((List<RecordAdapterModel>) -> Unit)? = null
    var onItemMovedListener: ((Int, Int) -> Unit)? = null

    /**
     * Makes a record tap clear all other selections and makes author taps switch the single
     * selected row.
     */
    var singleSelection = false
    /**
     * -1 means no row has focus yet.
     */
    var focusedPosition = -1
    /**
     * Passed to the record view model on every bind; changing it affects only rows bound
     * afterwards.
     */
    var showDetails = false
    var showLabels = false

    /**
     * Drag moves are only forwarded; the adapter's own list is not reordered here.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        onItemMovedListener?.invoke(fromPosition, toPosition)
    }
}
