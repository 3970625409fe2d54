/*
 * A RecyclerView adapter over a list that setItems swaps in whole, redrawing every row. Each row's
 * binding lives on its ViewHolder, so binding copies the novelty's title, value text and icon
 * resource into it.
 */
package whatsnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NoveltyItemBinding
import novelties.Novelties

/** The what's-new screen's list: one row a novelty, with its icon, title and text. */
class NoveltiesAdapter : RecyclerView.Adapter<NoveltiesAdapter.ViewHolder>() {

    private var items: List<Novelties.Novelty> = emptyList()

    /**
     * The caller's list is kept itself, not a copy; an empty list shows no rows.
     */
    fun setItems(novelties: List<Novelties.Novelty>) {
        items = novelties
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(NoveltyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val novelty = items[position]
        holder.binding.titleText.text = novelty.title
        holder.binding.valueText.text = novelty.value
        holder.binding.iconImage.setImageResource(novelty.icon)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: NoveltyItemBinding) : RecyclerView.ViewHolder(binding.root)
}
