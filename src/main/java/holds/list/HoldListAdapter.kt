/*
 * Shows holds in a list built on BaseListAdapter, which holds the items and the selection that
 * this class reads and drives. Each row is a HoldViewHolder whose item view carries its bound
 * UiHold in its tag. Clicks, long presses, the checkbox and the secondary button all read the hold
 * back from that tag and pass it to the matching listener. The checkbox visibility is stored once
 * and applied on every bind.
 */
package holds.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import viewholders.BaseViewHolder
import es.velvitro.eleo.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.ItemMoveListener
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel
import app.databinding2.HoldItemBinding
import ui.holds.UiHold

class HoldListAdapter : BaseListAdapter<HoldListAdapter.HoldViewHolder>(),
    ItemMoveListener {
    var primaryActionListener: ((hold: UiHold) -> Unit)? = null
    var secondaryActionListener: ((hold: UiHold) -> Unit)? = null
    private var onItemClickListener: ((UiHold) -> Unit)? = null
    private var onItemsDeletedListener: ((List<UiHold>) -> Unit)? = null

    private var visibility: Int = View.VISIBLE

    private var onItemMoveListener: ((from: Int, to: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldViewHolder {
        return HoldViewHolder(
            HoldItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HoldViewHolder, position: Int) {
        // The tag check skips a rebind when the holder already shows an equal hold. The checkbox
        // visibility is still applied on every bind, so a value set through setVisibility also
        // reaches rows that are not rebound.
        if (getItem(position) != null) {
            val item = getItem(position) as UiHold
            if (holder.itemView.tag != item)
                holder.bind(item)
            holder.setSelectionVisibility(visibility)
        }
    }

    fun selectItem(item: UiHold) {
        // Matches by id rather than by equality; indexOfFirst yields -1 when no item has that id,
        // and that value is passed to selectIndex as it is.
        this.selectIndex(itemsList.map { it as UiHold }.indexOfFirst { it.id == item.id })
    }

    fun setOnItemMoveListener(callback: ((from: Int, to: Int) -> Unit)?) {
        this.onItemMoveListener = callback
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The source position goes first and the target position second, as the listener
        // declares.
        this.onItemMoveListener?.invoke(fromPosition, toPosition)
    }

    override fun onItemClick(view: View?) {
        onItemClickListener?.invoke(view?.tag as UiHold)
    }

    fun setOnItemsDeletedListener(listener: ((List<UiHold>) -> Unit)?) {
        this.onItemsDeletedListener = listener
    }

    fun setOnItemClickListener(listener: ((hold: UiHold) -> Unit)?) {
        this.onItemClickListener = listener
    }

    @Synchronized
    fun insertItems(position: Int, holds: MutableList<UiHold>) {
        addItemsAt(position, holds)
    }

    // on item binding and logic
    inner class HoldViewHolder(private val binding: HoldItemBinding) :
        BaseViewHolder(binding.root) {
        private val viewModel = HoldItemViewModel()

        init {
            itemView.setOnLongClickListener {
                onItemLongPress(itemView, R.plurals.STRING_PLURAL_TITLE)
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still follow on release.
                return@setOnLongClickListener false
            }
            itemView.setOnClickListener { view -> onItemClickView(view, R.plurals.STRING_PLURAL_TITLE) }
            // A tap on the swipe layout is handled as a long press of the whole row.
            binding.swipeLayout.setOnClickListener {
                this@HoldListAdapter.onItemLongPress(
                    itemView,
                    R.plurals.STRING_PLURAL_TITLE
                )
            }
            binding.selectionCheckBox.setOnClickListener {
                primaryActionListener?.invoke(itemView.tag as UiHold)
            }
            binding.secondaryActionButton.setOnClickListener {
                secondaryActionListener?.invoke(itemView.tag as UiHold)
            }
        }

        override fun setSelectionVisibility(visibility: Int) {
            binding.selectionCheckBox.visibility = visibility
        }

        override fun isSelected(): Boolean {
            return binding.swipeLayout.isSelected
        }

        override fun expandItem() {
            binding.swipeLayout.transitionToEnd()
        }

        override fun collapseItem() {
            binding.swipeLayout.transitionToStart()
        }

        override fun resetItem() {
            // Sets the swipe progress straight to the start, instead of animating there as
            // collapseItem does.
            binding.swipeLayout.progress = 0f
        }

        override fun collapseItemOnRecycle() {
            binding.swipeLayout.transitionToStart()
        }

        fun bind(item: UiHold) {
            // The tag is set first because the click listeners and the equality check in
            // onBindViewHolder both read it.
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item)
        }
    }

    override fun onItemsChanged(items: MutableList<*>) {

    }

    override fun onItemsDeleted(deletedItems: MutableList<*>) {
        // Each deleted element is cast to UiHold before the listener receives the list.
        onItemsDeletedListener?.invoke(deletedItems.map { it as UiHold })
    }

    override fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }


}
