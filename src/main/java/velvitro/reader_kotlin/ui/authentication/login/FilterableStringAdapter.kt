/*
 * Shows a list of strings in a RecyclerView that a case-insensitive substring filter can narrow,
 * while clicks still report positions in the full list. The Filter builds a matching list from the
 * unfiltered values and hands it to publishResults, which swaps it into filteredValues and
 * redraws. Binding, item count and the click lookup all read filteredValues, so they agree only
 * after that swap.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemSelectLibraryBinding

class FilterableStringAdapter(
    private val values: List<String>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<FilterableStringAdapter.ItemViewHolder>(),
    Filterable {
    /**
     * Starts as the full list and is replaced on each filter pass; getItemCount and
     * onBindViewHolder index into it.
     */
    var filteredValues = values

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemNumber.text = filteredValues[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemSelectLibraryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onItemClicked
        )
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterString = constraint?.toString() ?: ""
                // An empty or null constraint returns the original list itself; otherwise matching
                // ignores case, so a filter of "ma" keeps both "Main Library" and "Roma".
                val result =
                    if (filterString.isEmpty()) values
                    else
                        ArrayList<String>().apply {
                            addAll(values.filter { it.lowercase().contains(filterString.lowercase()) })
                        }
                return FilterResults().apply {
                    values = result
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result clears the list rather than restoring all values.
                filteredValues =
                    if (results?.values == null) ArrayList()
                    else results.values as List<String>
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount() = filteredValues.size
    inner class ItemViewHolder(
        binding: ItemSelectLibraryBinding,
        private val onItemClick: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        val itemNumber: TextView = binding.libraryNameText

        init {
            // Reports the clicked item's index in the unfiltered list; a click while the holder has
            // no position (the filter just changed the list) is dropped.
            itemNumber.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(values.indexOf(filteredValues[adapterPosition])) }
        }
    }
}
