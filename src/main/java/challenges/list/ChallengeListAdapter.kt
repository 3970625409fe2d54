/*
 * Feeds a RecyclerView of challenges, with an optional add-challenge button row in front of them.
 * When showAddChallenge is set, every adapter position is one past the matching index in items.
 * getItemCount, getItemViewType, onBindViewHolder, the insert and remove notifications and
 * toItemIndex all add or take away that same one-slot offset. The view mode is fixed at
 * construction and picks either a plain row layout or a card layout for every non-header row. Taps
 * on rows and on the header button, and drag moves, are passed out through the callback fields.
 */
package challenges.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.isTablet
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.ItemMoveListener
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel
import app.databinding2.AddChallengeButtonBindingBase
import app.databinding2.ItemChallengeBinding
import app.databinding2.ItemChallengeCardViewBinding

class ChallengeListAdapter(
    val viewMode: ViewMode
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {

    /**
     * Read by every position calculation in the adapter and changed only through
     * setShowAddChallenge.
     */
    private var showAddChallenge = false
    var onItemClickListener: ((ChallengeUi) -> Unit)? = null
    private var onItemMoveListener: ((from: Int, to: Int) -> Unit)? = null
    var headerAction: (() -> Unit) = {}

    /**
     * Backing list in display order; adapter position p maps to items[p] without the header and to
     * items[p - 1] with it.
     */
    val items = arrayListOf<ChallengeUi>()

    override fun getItemCount(): Int {
        // For example, 3 items with the header shown give a count of 4, and an empty list with the
        // header shown still gives one row.
        return items.size.plus(if (showAddChallenge) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (showAddChallenge && position == 0) RowType.HEADER.ordinal else RowType.ROW.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add-challenge header takes position 0 when shown
        val correction = if (showAddChallenge) 1 else 0
        if (correction == 1 && position == 0) {
            return
        }
        // viewMode is a val that is read both here and in onCreateViewHolder, so the holder cast
        // always matches the layout that was inflated for it.
        if (viewMode == ViewMode.ITEM_MODE_NORMAL) {
            (holder as NormalItemViewHolder).bind(items[position - correction])
        } else (holder as CardViewHolder).bind(items[position - correction])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == RowType.HEADER.ordinal) {
            HeaderViewHolder(
                AddChallengeButtonBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewMode == ViewMode.ITEM_MODE_NORMAL) {
            NormalItemViewHolder(
                ItemChallengeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            CardViewHolder(
                ItemChallengeCardViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun addItems(items: List<ChallengeUi>) {
        val initialSize = this.items.size
        this.items.addAll(items)
        // New items go after the existing ones. The insert position is an adapter position,
        // shifted past the header slot when it is shown.
        notifyItemRangeInserted(initialSize + (if (showAddChallenge) 1 else 0), items.size)
    }

    /**
     * With the header shown, adapter position 3 becomes items index 2; without it the position is
     * returned unchanged.
     */
    fun toItemIndex(position: Int): Int {
        return position - (if (this.showAddChallenge) 1 else 0)
    }

    fun removeItem(challenge: ChallengeUi) {
        // The index is read before removal so the notification refers to the old slot. It is
        // shifted past the header slot when it is shown.
        val index = items.indexOf(challenge)
        if (index < 0) return
        // remove drops the first equal element, which is the same element indexOf found.
        items.remove(challenge)
        notifyItemRemoved(index + (if (showAddChallenge) 1 else 0))
    }

    fun replaceItems(items: List<ChallengeUi>) {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh needs no header offset because every position is redrawn.
        notifyDataSetChanged()
    }

    fun setOnItemMoveListener(callback: ((from: Int, to: Int) -> Unit)?) {
        this.onItemMoveListener = callback
    }

    fun setShowAddChallenge(showAddChallenge: Boolean) {
        // Only stores the flag and notifies nothing here; every count and position mapping reads
        // the new value from then on.
        this.showAddChallenge = showAddChallenge
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The listener receives the source position first and the target position second.
        this.onItemMoveListener?.invoke(fromPosition, toPosition)
    }

    inner class NormalItemViewHolder(private val binding: ItemChallengeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder creates one view model from the tablet flag and the view mode, and bind
         * rebinds that same instance to each new challenge.
         */
        private val viewModel = ItemActiveChallengeViewModel(binding.root.context.isTablet(), viewMode)

        init {
            binding.iconThird.setOnClickListener {
                // The row position is read at click time and mapped past the header, so a view
                // holder that was rebound clicks the current item; a click while it has none is
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) this@ChallengeListAdapter.onItemClickListener?.invoke(items[toItemIndex(adapterPosition)])
            }
        }

        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.viewModel = viewModel
        }
    }

    inner class CardViewHolder(private val binding: ItemChallengeCardViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemActiveChallengeViewModel(binding.root.context.isTablet(), viewMode)

        init {
            // Uses the same click rule as the normal row, but the whole card container is the tap
            // target.
            binding.cardContainer.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) this@ChallengeListAdapter.onItemClickListener?.invoke(items[toItemIndex(adapterPosition)])
            }
        }

        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.viewModel = viewModel
        }
    }

    inner class HeaderViewHolder(private val binding: AddChallengeButtonBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.addButton.setOnClickListener {
                // headerAction defaults to an empty lambda, so a tap before it is set does
                // nothing.
                headerAction()
            }
        }
    }

    enum class RowType {
        HEADER, ROW
    }

    enum class ViewMode {
        ITEM_MODE_CARD_VIEW, ITEM_MODE_NORMAL
    }
}
