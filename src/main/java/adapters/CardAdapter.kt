/*
 * Binds each points-detail view model to an ItemScoreDetail row.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemScoreDetailBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel

/** The lines of the points' details, one a kind of activity. */
class CardAdapter : RecyclerView.Adapter<CardAdapter.ViewHolder>() {
    var items: List<ItemScoreDetailViewModel> = emptyList()
        set(value) {
            field = value
            // Each assignment redraws the whole list, with no diffing between the old and new
            // lists.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemScoreDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemScoreDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
        /**
         * Applies the binding at once, so a reused row does not show its previous line for a
         * frame.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
