/*
 * Shows a list of badge view models, one data-bound row each; assigning items swaps in the new
 * list and redraws the rows.
 */
package badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBadgeBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel

/** The badges of one category. */
class BadgeAdapter : RecyclerView.Adapter<BadgeAdapter.ViewHolder>() {
    var items: List<ItemBadgeViewModel> = emptyList()
        set(value) {
            field = value
            // Redraws every row, because the new list is not compared with the old one.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemBadgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
        /**
         * Applies the binding at once, so a recycled row does not keep showing its previous badge
         * until the next frame.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
