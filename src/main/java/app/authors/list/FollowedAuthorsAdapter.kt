/*
 * Shows followed authors in a RecyclerView, keeping the items in its own list and telling the view
 * exactly which positions changed when callers replace, append or remove entries. Each view holder
 * keeps one view model, which is rebound with the item and its position, and passes card taps to
 * the optional click listener.
 */
package app.authors.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFollowedAuthorBinding
import app.jalrodex.FollowedAuthorUi
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

class FollowedAuthorsAdapter :
    RecyclerView.Adapter<FollowedAuthorsAdapter.FollowedAuthorViewHolder>() {

    private val authors: ArrayList<FollowedAuthorUi> = arrayListOf()

    var onItemClickListener: ((FollowedAuthorUi) -> Unit)? = null

    /**
     * Returns the backing list itself, so edits made through it reach the RecyclerView without any
     * notification.
     */
    fun getAuthors(): ArrayList<FollowedAuthorUi> = authors

    fun setAuthors(items: List<FollowedAuthorUi>) {
        // Both counts are taken before clearing. For example, replacing 3 items with 5 reports
        // positions 0 to 2 as removed, then 0 to 4 as inserted.
        val previousCount: Int = this.authors.size
        val newCount: Int = items.size
        this.authors.clear()
        this.authors.addAll(items)

        notifyItemRangeRemoved(0, previousCount)
        notifyItemRangeInserted(0, newCount)
    }

    fun addAuthor(followedAuthor: FollowedAuthorUi) {
        this.authors.add(followedAuthor)
        val newCount: Int = this.authors.size

        // The new item sits at the last index, for example index 4 once the list holds 5.
        notifyItemInserted(newCount - 1)
    }

    fun removeAuthor(followedAuthor: FollowedAuthorUi) {
        // indexOf matches by equals, so only the first equal entry is removed, and an author that
        // is not found changes nothing.
        val index: Int = authors.indexOf(followedAuthor)
        if (index >= 0){
            authors.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowedAuthorViewHolder {
        val binding = ItemFollowedAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowedAuthorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FollowedAuthorViewHolder, position: Int) {
        holder.bind(authors[position])
    }

    override fun getItemCount(): Int = authors.size

    inner class FollowedAuthorViewHolder(private val binding: ItemFollowedAuthorBinding) : RecyclerView.ViewHolder(binding.root) {

        private val viewModel: ItemFollowedAuthorViewModel = ItemFollowedAuthorViewModel()

        fun bind(item: FollowedAuthorUi) {
            // The position recorded is the holder's adapter position at the time of binding.
            viewModel.bind(item, adapterPosition)
            binding.model = viewModel
        }

        /**
         * The listener is read at click time, so it may be set after views are created. The item
         * is looked up by the holder's current position; a tap while it has none is dropped.
         */
        init {
            binding.cardView.setOnClickListener { onItemClickListener?.let { it ->
                if (adapterPosition != RecyclerView.NO_POSITION) it.invoke(authors[adapterPosition])
            } }
        }
    }
}
