/*
 * Keeps its own list of suggestions and shows one data-bound row per item; setSuggestions swaps
 * the whole list, removeSuggestion drops a single row, and each row's action passes its item to
 * onDeleteClick, which may stay null.
 */
package app.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PurchaseSuggestionItemBinding
import suggestions.CoverModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel

/**
 * The member's purchase suggestions, one row each. The row's action asks to delete the suggestion
 * (onDeleteClick).
 */
class SuggestionsAdapter : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    private val suggestions = ArrayList<CoverModel>()

    var onDeleteClick: ((CoverModel) -> Unit)? = null

    fun setSuggestions(items: List<CoverModel>) {
        suggestions.clear()
        suggestions.addAll(items)
        notifyDataSetChanged()
    }

    fun removeSuggestion(item: CoverModel) {
        // Matches by id, not by identity, so a copy of the item from another load still removes
        // its row; an id that isn't shown does nothing.
        val position = suggestions.indexOfFirst { it.id == item.id }
        if (position >= 0) {
            suggestions.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = PurchaseSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    inner class SuggestionViewHolder(private val binding: PurchaseSuggestionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, bound again to each new item as the holder is recycled.
         */
        private val viewModel = ItemPurchaseSuggestionViewModel()

        fun bind(item: CoverModel) {
            viewModel.bind(item)
            binding.viewModel = viewModel
            // The listener is read when the click happens, so setting onDeleteClick after the rows
            // are bound still takes effect.
            binding.actionText.setOnClickListener { onDeleteClick?.invoke(item) }
            binding.executePendingBindings()
        }
    }
}
