/*
 * Shows book club items one row each through a data-bound layout. setItems replaces the whole list
 * and redraws every row. Each bind makes a fresh ItemBookClubViewModel for its item and sends
 * clicks from the row's records view to the listener the adapter holds.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBookClubBinding
import bookclubs.BookClubListItem
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** The book club rows: each a title over its records; a click on a record goes to the listener. */
class RecordAdapter : RecyclerView.Adapter<RecordAdapter.BookClubViewHolder>() {

    private var items: List<BookClubListItem> = emptyList()
    private var onItemClick: ((RecordAdapterModel) -> Unit)? = null

    fun setItems(items: List<BookClubListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecordAdapterModel) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookClubViewHolder =
        BookClubViewHolder(ItemBookClubBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BookClubViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class BookClubViewHolder(private val binding: ItemBookClubBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BookClubListItem) {
            val viewModel = ItemBookClubViewModel()
            viewModel.bind(item)
            binding.viewModel = viewModel
            // The lambda reads onItemClick only when a click happens, so a listener set after
            // binding still gets it. With no listener set, the click is ignored.
            binding.recordsView.setOnItemClickResource { onItemClick?.invoke(it) }
            // Applies the new view model at once instead of on the next frame, so a recycled row
            // does not briefly show its previous item.
            binding.executePendingBindings()
        }
    }
}
