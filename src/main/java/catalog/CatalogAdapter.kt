/*
 * Shows catalog items as rows in a RecyclerView, each bound to a carousel layout through data
 * binding. setItems replaces the adapter's own copy of the items and redraws every row. Each view
 * holder keeps one CatalogItemViewModel for its whole life and rebinds it in bind. Taps on the
 * title or cover look the item up by adapterPosition at tap time and reach itemClickListener only
 * for items with no records and no userLists. Record taps inside the carousel always go to
 * recordClickListener. Both listeners are read when a tap happens, so they can be set after rows
 * exist.
 */
package catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CatalogCarouselItemBinding
import app.reader.storage.AppUtils
import xv.CatalogItem
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

class CatalogAdapter : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {

    /**
     * setItems copies the elements in here, so later changes to the caller's list are not shown
     * until setItems runs again.
     */
    private val items: MutableList<CatalogItem> = mutableListOf()
    /** Invoked when the title or cover of an item without sub-items is tapped. */
    var itemClickListener: ((CatalogItem) -> Unit)? = null
    /** Invoked when a record inside the carousel is tapped. */
    var recordClickListener: ((RecordAdapterModel) -> Unit)? = null

    fun setItems(items: List<CatalogItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is swapped with no diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        val binding = CatalogCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class CatalogViewHolder(private val binding: CatalogCarouselItemBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * The holder creates this view model once and binds it again for each item shown, so it
         * must not keep state from the previous item.
         */
        private val viewModel = CatalogItemViewModel()

        init {
            binding.titleText.setOnClickListener {
                // getOrNull yields null for NO_POSITION (-1) or for a position beyond a list that
                // has since shrunk, so the tap is ignored.
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                // only items without sub-items react to the tap
                if ((item.records.isEmpty() && item.userLists.isEmpty())) itemClickListener?.invoke(item)
            }
            binding.coverImage.setOnClickListener {
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                if ((item.records.isEmpty() && item.userLists.isEmpty())) itemClickListener?.invoke(item)
            }
            binding.recordsView.setOnItemClickResource { recordClickListener?.invoke(it) }
        }

        fun bind(item: CatalogItem) {
            // At the last position the row's bottom margin is set to 16 passed through
            // AppUtils.toScreenPixels, editing the layout params in place.
            if (adapterPosition == itemCount - 1) {
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, AppUtils.toScreenPixels(16))
            }
            // The label resource is a format string that gets the item title as its argument.
            val accessibilityLabel = String.format(
                itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL),
                item.title
            )
            viewModel.bind(itemView, item, accessibilityLabel)
            binding.setViewModel(viewModel)
        }
    }

}
