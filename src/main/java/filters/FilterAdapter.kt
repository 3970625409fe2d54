/*
 * Shows a fixed list of filter strings in a RecyclerView, with one row for each string. Each row
 * inflates its own binding and puts the string at that position into filterText.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemUserGroupFilterBinding

/** The filters a user group shares, one chip of text each. */
class FilterAdapter(private val filters: List<String>) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(val binding: ItemUserGroupFilterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row is not attached to the parent here, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(ItemUserGroupFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.binding.filterText.text = filters[position]
    }

    override fun getItemCount(): Int = filters.size
}
