/*
 * Shows a list of loans in a RecyclerView from a list the adapter owns. Callers either replace the
 * whole list or patch single loans found by catalog key or id, and each change is paired with the
 * matching notify call. Each view holder feeds its loan to its own BookshelfItemViewModel and
 * passes taps to callback properties that the owner assigns. Download progress skips that path: it
 * goes straight to the visible holder through the RecyclerView saved when the adapter is attached.
 */
package app.bookshelf.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanUi
import app.prefs.AccessibilityUtils
import app.prefs.formatDecimal
import app.databinding2.BookshelfItemBinding
import download.DownloadState
import es.velvitro.eleo.R
import java.util.Collections
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel

/**
 * The adapter only passes compact on to each holder's view model.
 */
class LoanListAdapter(
    private val compact: Boolean
) : RecyclerView.Adapter<LoanListAdapter.LoanViewHolder>() {

    /**
     * Every change below is paired with a notify call, so the indexes here match the RecyclerView
     * positions.
     */
    private val items = ArrayList<LoanUi>()
    /**
     * Set on attach and read only by updateLoanProgress; while it is null, progress updates are
     * dropped.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * These callbacks are null until the owner assigns them; a tap with no callback set does
     * nothing.
     */
    var onItemClick: ((LoanUi) -> Unit)? = null
    var onRenewClick: ((LoanUi) -> Unit)? = null
    var onDownloadClick: ((LoanUi) -> Unit)? = null
    var onReturnClick: ((LoanUi) -> Unit)? = null
    var onCancelClick: ((LoanUi) -> Unit)? = null

    private fun onItemClicked(loan: LoanUi) {
        onItemClick?.invoke(loan)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Copies the loans into the adapter's own list, so later changes to the caller's list do not
     * show up here.
     */
    fun replaceItems(newItems: List<LoanUi>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun updateDownloadState(fullRecordId: String, stateUi: DownloadState) {
        // The first loan with a matching catalog key is copied with the new state; if none
        // matches, nothing changes.
        items.find { it.getCatalogKey() == fullRecordId }?.let { loan ->
            val updatedLoan = loan.copy(downloadStateUi = stateUi)
            // Properties declared outside the constructor are not carried over by copy()
            updatedLoan.position = loan.position
            updatedLoan.progress = loan.progress
            updatedLoan.pendingCount = loan.pendingCount
            updatedLoan.lastAccess = loan.lastAccess
            updatedLoan.format = loan.format
            updatedLoan.readFormat = loan.readFormat
            updatedLoan.returnDate = loan.returnDate
            updatedLoan.downloaded = loan.downloaded
            updatedLoan.note = loan.note
            // replaceLoan matches by id, so the copy lands at the old loan's index.
            replaceLoan(loan, updatedLoan)
        }
    }

    /**
     * Updates the visible row in place without notifying or changing items, so a later rebind
     * shows the loan's stored values; rows with no holder are skipped.
     */
    fun updateLoanProgress(fullRecordId: String, progress: Int) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(
            items.indexOfFirst {
                it.getCatalogKey() == fullRecordId
            }
        )

        val viewHolder = holder as LoanViewHolder?
        viewHolder?.showProgress(progress)
    }

    /**
     * Matches by id; an unknown loan is appended instead, e.g. with 3 items it goes to index 3 and
     * notifyItemInserted(3) is called.
     */
    fun replaceLoan(oldLoan: LoanUi, newLoan: LoanUi) {
        val index = items.indexOfFirst { it.id == oldLoan.id }
        if (index >= 0) {
            items[index] = newLoan
            notifyItemChanged(index)
        } else {
            items.add(newLoan)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoan(uiLoan: LoanUi) {
        val index = items.indexOfFirst { it.id == uiLoan.id }
        notifyItemRemoved(index)
        if (index >= 0) items.removeAt(index)
    }

    fun hasPendingLoans(): Boolean {
        // A Downloading state counts only when it equals one built from that loan's own position.
        return items.any { it.downloadStateUi == DownloadState.Pending() ||
                it.downloadStateUi == DownloadState.Downloading(it.position) }
    }

    fun isListEmpty(): Boolean = items.isEmpty()

    fun moveLoanToTop(fullRecordId: String) {
        val index = items.indexOfFirst { it.getCatalogKey() == fullRecordId }
        // Index 0 is already on top and -1 means not found, so both are skipped; the loan moves
        // to the top and the items above it shift down by one.
        if (index > 0) {
            // With rows A, B, C and C at index 2: removeAt(2) and add(0) give C, A, B, then
            // notifyItemMoved(2, 0).
            items.add(0, items.removeAt(index))
            notifyItemMoved(index, 0)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        val binding = BookshelfItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoanViewHolder(binding)
    }

    /**
     * Inner, so its listeners can reach items and the adapter's callbacks directly.
     */
    inner class LoanViewHolder(private val binding: BookshelfItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, reused for every loan this holder is rebound to.
         */
        private val viewModel = BookshelfItemViewModel(compact)

        init {
            // The tag is set in bind, so these two handlers expect bind to have run first.
            binding.detailsView.setOnClickListener { onItemClicked(itemView.tag as LoanUi) }
            binding.returnButton.setOnClickListener { onReturnClick?.invoke(itemView.tag as LoanUi) }
            // Renew, download and cancel read the loan by adapter position (a tap while the holder
            // has none is dropped), while details and return read the tag set in bind.
            binding.renewButton.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onRenewClick?.invoke(items[adapterPosition]) }
            binding.downloadButton.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onDownloadClick?.invoke(items[adapterPosition]) }
            binding.circleProgress.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onCancelClick?.invoke(items[adapterPosition]) }

            // The delegate is added only if accessibility is on when the holder is created;
            // holders created before it is turned on never get it.
            if(AccessibilityUtils.isAccessibilityEnabled(binding.circleProgress.context)) {
                binding.circleProgress.apply {
                    ViewCompat.setAccessibilityDelegate(binding.circleProgress, object : AccessibilityDelegateCompat() {

                        // The description is rebuilt on each event, so it follows the current
                        // progress: the string resource is filled with the ring's progress as an
                        // int, then formatted again with the progress text.
                        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                            host.context.run {
                                val progress = getString(R.string.ACCESSIBILITY_CANCEL_DOWNLOAD, binding.circleProgress.progress.toInt())
                                val message = String.format(progress, binding.progressText.text)
                                host.contentDescription = message
                            }
                            super.onPopulateAccessibilityEvent(host, event)
                        }

                    })
                }
            }
        }

        fun bind(item: LoanUi) {
            // The tag is set first so the click handlers see the loan now shown.
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item)
        }

        /**
         * The view model and the percent text are both updated, so the ring and the label stay in
         * step; the label is the number run through formatDecimal with "%" appended.
         */
        fun showProgress(progress: Int) {
            viewModel.updateProgress(progress)
            binding.progressText.text = (progress.toString().formatDecimal() + "%")
        }
    }
}
