/*
 * Shows ranking view models as data-bound rows; setItems swaps in the whole list and redraws every
 * row, and each bind hands one model to that row's binding.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RankingItemBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel

/** The rows of a ranking table. */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    private var items: List<RankingItemViewModel> = emptyList()

    fun setItems(items: List<RankingItemViewModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Applying the binding now keeps a recycled row from briefly showing the previous model's
        // values.
        holder.binding.setViewModel(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: RankingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
