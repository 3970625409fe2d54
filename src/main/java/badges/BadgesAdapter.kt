/*
 * Shows the badge categories, one data-bound row per group view model; assigning items swaps in
 * the new list and redraws every row.
 */
package badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBadgesGroupBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel

/** The badge categories, each with its own list of badges. */
class BadgesAdapter : RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {
    var items: List<ItemBadgeGroupViewModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemBadgesGroupBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBadgesGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Each row gets its group's view model, and executePendingBindings applies it right away,
         * before the row is laid out.
         */
        holder.binding.setViewModel(items[position])
        holder.binding.executePendingBindings()
    }

    /**
     * Zero until items is first assigned, since the list starts empty.
     */
    override fun getItemCount() = items.size
}
