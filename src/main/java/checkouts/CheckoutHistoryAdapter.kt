/*
 * Shows paged checkout history rows in a RecyclerView. Each view holder fills in a cover, progress
 * bar, format icon, title and author. It then shows one of several date layouts, chosen by the
 * item's button type, its learning data and isLastAccessEnabled, and either a loan button or a
 * second text. Clicks reach the outer listeners. itemClickListener is captured when the holder is
 * created, while moreClickListener and buttonClickListener are read when the click happens.
 */
package checkouts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryBinding
import app.prefs.formatDate
import app.prefs.hide
import app.prefs.show
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.ItemMoveListener


/**
 * Paged history list. Pages are merged into one list by offset through updateHistory, and page
 * requests come in through onItemMove (the list's ItemMoveListener).
 */
class CheckoutHistoryAdapter : RecyclerView.Adapter<CheckoutHistoryAdapter.HistoryViewHolder>(), ItemMoveListener {

    /**
     * This is a var because clearItems swaps in a new list object instead of clearing this one.
     */
    private var items: MutableList<CheckoutHistoryItem> = mutableListOf()
    var itemClickListener: ((CheckoutHistoryItem) -> Unit)? = null
    /**
     * Called with the page number from onItemMove. The offset is dropped, so the caller works out
     * the offset it later passes to updateHistory.
     */
    var pageListener: ((Int) -> Unit)? = null
    var buttonClickListener: ((CheckoutHistoryItem) -> Unit)? = null
    var moreClickListener: ((CheckoutHistoryItem) -> Unit)? = null
    /**
     * Read during bind by bindDefaultDates and bindHiddenEndDate. Setting it redraws nothing, so
     * it only affects rows bound afterwards.
     */
    var isLastAccessEnabled = false

    /**
     * Pages after the first are merged by position. With 20 items, updateHistory(1, 20, ten items)
     * appends them and reports insertions at 20..29. With 30 items, page 0 of ten items whose
     * first id matches overwrites positions 0..9 and keeps 10..29.
     */
    fun updateHistory(page: Int, offset: Int, historyList: List<CheckoutHistoryItem>) {
        // Locks on the adapter, so two updateHistory calls never interleave. clearItems and
        // getItemCount take no lock.
        synchronized(this) {
            // && binds tighter than ||. The list is fully replaced when it is empty, or when page
            // 0 arrives empty or with a different first id. historyList[0] is read only when
            // historyList is non-empty and the page is 0.
            if (items.isEmpty() || page == 0 && (historyList.isEmpty() || isFirstItemChanged(historyList[0]))) {
                items.clear()
                items.addAll(historyList)
                notifyDataSetChanged()
            } else {
                if (historyList.size + offset < items.size) {
                    items.removeAll { it == null }
                }
                // Positions below the current size are overwritten and reported as changed. Any
                // others are appended at the end of the list and reported as inserted at i +
                // offset.
                for (i in historyList.indices) {
                    if (i + offset < items.size) {
                        items[i + offset] = historyList[i]
                        notifyItemChanged(i + offset)
                    } else {
                        items.add(historyList[i])
                        notifyItemInserted(i + offset)
                    }
                }
            }
        }
    }

    /**
     * check if the first element is different
     */
    private fun isFirstItemChanged(historyItem: CheckoutHistoryItem): Boolean {
        // Returns false for an empty list, so only an existing first entry with a different id()
        // counts as changed.
        return items.isNotEmpty() && items[0].id() != historyItem.id()
    }

    fun clearItems() {
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // The holder captures the current itemClickListener value. Assigning a new listener later
        // does not reach holders that already exist.
        return HistoryViewHolder(
            ItemHistoryBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), itemClickListener
        )
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val checkoutHistoryItem = items[position]
        // Rebinding is skipped when the tag set in bind equals this item by equality.
        // notifyItemChanged with an equal item therefore leaves the row as it is.
        if (holder.itemView.tag != checkoutHistoryItem) {
            holder.bind(checkoutHistoryItem)
        }
    }

    inner class HistoryViewHolder(
        private val binding: ItemHistoryBinding,
        private val itemClickListener: ((CheckoutHistoryItem) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            setupAccessibility()
        }

        /**
         * Runs once per holder, at creation. Each view is chained after a given id, so screen
         * readers read title, author, dates and actions in a fixed order.
         */
        private fun setupAccessibility() {
            binding.includedBinding.textView.setAccessibilityTraversalAfter(R.id.history_title)
            binding.includedBinding.includedLayout.descriptionView.setAccessibilityTraversalAfter(R.id.history_author)
            binding.includedBinding.includedLayout.footerView.setAccessibilityTraversalAfter(R.id.history_label_start)
            binding.includedBinding.includedLayout.subtitleView.setAccessibilityTraversalAfter(R.id.history_start)
            binding.includedBinding.includedLayout.titleView.setAccessibilityTraversalAfter(R.id.history_label_end)
            binding.includedBinding.imageView.contentDescription = binding.includedBinding.root.context.getText(R.string.ACCESSIBILITY_BUTTON_ACTIONS)
            binding.includedBinding.imageView.setAccessibilityTraversalAfter(R.id.start_date_layout)
            binding.includedBinding.rootLayout?.setAccessibilityTraversalBefore(R.id.history_thumbnail)
        }

        @SuppressLint("SetTextI18n")
        fun bind(checkoutHistoryItem: CheckoutHistoryItem) {
            // This local shadows the holder's binding, so in bind "binding" means includedBinding.
            // loadThumbnail and bindProgress still use the outer ItemHistoryBinding.
            val binding = binding.includedBinding

            // This tag is what onBindViewHolder compares against to skip a redundant bind.
            itemView.tag = checkoutHistoryItem
            // The click lambdas are created again on each bind, so each one captures the item
            // currently shown.
            binding.root.setOnClickListener { itemClickListener?.invoke(checkoutHistoryItem) }

            binding.imageView.setOnClickListener { moreClickListener?.invoke(checkoutHistoryItem) }
            binding.buttonView.setOnClickListener { buttonClickListener?.invoke(checkoutHistoryItem) }

            loadThumbnail(checkoutHistoryItem.coverUrl())
            bindProgress(checkoutHistoryItem)
            bindFormatIcon(checkoutHistoryItem.mediaType())
            // The title gets " - " plus the compact date only when dateText is not empty. An empty
            // dateText leaves just the stripped title.
            binding.firstTextView.text = AppUtils.stripTrailingBracket(checkoutHistoryItem.title()) +
                    if (checkoutHistoryItem.dateText().isEmpty()) "" else " - ${AppUtils.formatCompactDate(checkoutHistoryItem.dateText())}"
            binding.textView.text = AppUtils.stripTrailingBracket(checkoutHistoryItem.author())

            bindAccessInfo(checkoutHistoryItem)
            bindLoanButton(checkoutHistoryItem.buttonType(), checkoutHistoryItem.mediaType())
        }

        private fun loadThumbnail(coverUrl: String) {
            GlideHelper.getInstance().loadImage(coverUrl, binding.thumbnail, R.drawable.acsm_thumbnail)
        }

        private fun bindProgress(item: CheckoutHistoryItem) {
            binding.progressBar.apply {
                // Formats whose progress is untracked or unavailable get null, which hides the
                // bar. A null from item.progress() hides it as well, and any other value is cut to
                // an Int.
                val progress = if (item.mediaType().isProgressUntracked() || item.mediaType().isProgressUnavailable()) {
                    null
                } else {
                    item.progress()
                }
                progress?.let {
                    setProgress(it.toInt())
                    show()
                } ?: hide()
            }
        }

        private fun bindFormatIcon(format: BookInfoFormat) {
            binding.imageView.apply {
                setImageResource(format.getIconResource(itemView.context))
                contentDescription = format.description
            }
        }

        private fun bindAccessInfo(item: CheckoutHistoryItem) {
            // VISUALIZE with hasLearningData true shows last access and learning time. With false
            // or null it shows only the end date. Every other button type, including null, goes to
            // bindDefaultDates.
            when (item.buttonType()) {
                ButtonView.ButtonType.VISUALIZE -> {
                    if (item.hasLearningData() == true) bindVisualizeDates(item) else bindHiddenEndDate(item)
                }
                else -> bindDefaultDates(item)
            }
        }

        /**
         * Produces the same layout as bindLastAccessDates. A zero or negative endDate or
         * learningTime is shown as "-".
         */
        private fun bindVisualizeDates(item: CheckoutHistoryItem) {
            binding.includedBinding.includedLayout.apply {
                descriptionView.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
                footerView.text = if (item.endDate() > 0) formatDate(item.endDate()) else "-"
                contentLayout.show()
                subtitleView.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LEARNING_TIME)
                titleView.text = if (item.learningTime() > 0) AppUtils.formatDuration(item.learningTime(), titleView.context) else "-"
            }
        }

        private fun bindLastAccessDates(item: CheckoutHistoryItem) {
            binding.includedBinding.includedLayout.apply {
                descriptionView.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
                footerView.text = if (item.endDate() > 0) formatDate(item.endDate()) else "-"
                contentLayout.show()
                subtitleView.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LEARNING_TIME)
                titleView.text = if (item.learningTime() > 0) AppUtils.formatDuration(item.learningTime(), titleView.context) else "-"
            }
        }

        private fun bindDefaultDates(item: CheckoutHistoryItem) {
            // With the flag off, the row shows start and end dates. With it on, it shows last
            // access and learning time.
            if (isLastAccessEnabled) {
                bindLastAccessDates(item)
            } else {
                bindStartEndDates(item)
            }
        }

        private fun bindStartEndDates(item: CheckoutHistoryItem) {
            val binding = binding.includedBinding.includedLayout
            binding.descriptionView.text = binding.root.context.getText(R.string.CHECKOUTS_HISTORY_START)
            binding.footerView.text = if (item.startDate() > 0) formatDate(item.startDate()) else "-"
            binding.titleView.text = if (item.endDate() > 0) formatDate(item.endDate()) else "-"
            binding.subtitleView.text = binding.root.context.getText(R.string.CHECKOUTS_HISTORY_END)
            binding.contentLayout.show()
        }

        private fun bindHiddenEndDate(item: CheckoutHistoryItem) {
            binding.includedBinding.includedLayout.run {
                // INVISIBLE, unlike GONE, keeps the content area's space, so these rows stay the
                // same height as the others.
                contentLayout.visibility = View.INVISIBLE
                // Only the label follows isLastAccessEnabled; the value shown is always endDate.
                descriptionView.text = root.context.getText(if (isLastAccessEnabled) R.string.CHECKOUTS_HISTORY_LAST_ACCESS
                else R.string.CHECKOUTS_HISTORY_END)
                footerView.text = if (item.endDate() > 0) formatDate(item.endDate()) else "-"
            }
        }

        /**
         * A non-null type shows the button, set up with its numVal and the format, plus the more
         * icon. A null type hides both and shows secondTextView instead.
         */
        private fun bindLoanButton(buttonType: ButtonView.ButtonType?, format: BookInfoFormat) {
            val binding = binding.includedBinding
            if (buttonType != null) {
                binding.buttonView.apply {
                    typeButton = buttonType.numVal
                    setFormat(format)
                    show()
                }
                binding.secondTextView.hide()
                binding.imageView.show()
            } else {
                binding.buttonView.hide()
                binding.secondTextView.show()
                binding.imageView.hide()
            }
        }
    }

    /**
     * Only the page reaches pageListener; the offset supplied by the pagination list is not used.
     */
    override fun onItemMove(page: Int, offset: Int) {
        pageListener?.invoke(page)
    }
}
