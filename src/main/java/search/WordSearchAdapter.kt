/*
 * Shows the places a search in a book found, one bound row each, and reports a tapped row's item
 * to onItemClick. Rows are recoloured from the reader theme once one is set.
 */
package search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SearchWordBindingBase
import theme.ReaderTheme
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel

/** The list of places a search in the book found (search_word_item_layout rows), in the reader's colours. */
class WordSearchAdapter : RecyclerView.Adapter<WordSearchAdapter.ViewHolder>() {

    private var items: List<SearchWordItemViewModel> = emptyList()
    private var theme: ReaderTheme? = null
    var onItemClick: ((SearchWordItemViewModel) -> Unit)? = null

    /**
     * Swaps the list without diffing, so every row is bound again.
     */
    fun setItems(items: List<SearchWordItemViewModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row, so rows already on screen take the new colours.
     */
    fun setTheme(theme: ReaderTheme) {
        this.theme = theme
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SearchWordBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setModel(item)
        holder.binding.executePendingBindings()
        // The listener is set again on each bind and captures this position's item, so a recycled
        // row reports the item it now shows.
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
        // With no theme set, rows keep the layout's own colours. The theme's colour strings go
        // through Color.parseColor, so they must be in a form it accepts, such as "#RRGGBB".
        theme?.let {
            val context = holder.binding.root.context
            holder.binding.chapterText.setTextColor(Color.parseColor(it.getSecondaryTextColor(context)))
            holder.binding.textContent.setTextColor(Color.parseColor(it.getTextColor(context)))
            holder.binding.lineDivider.setBackgroundColor(Color.parseColor(it.getDividerColor(context)))
        }
    }

    class ViewHolder(val binding: SearchWordBindingBase) : RecyclerView.ViewHolder(binding.root)
}
