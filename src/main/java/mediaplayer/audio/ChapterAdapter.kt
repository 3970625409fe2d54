/*
 * Shows chapter rows in a RecyclerView, each with a title, a formatted duration and a play or
 * pause icon, and highlights the selected row. The adapter changes the chapter list it was given
 * in place: setChapters replaces its contents, and updateSelection swaps in copies with a new
 * isPlaying flag. Each binding reads isPlaying from the item for the icon and compares
 * selectedIndex with the position for the background. Row clicks go to the callback given to the
 * constructor.
 */
package mediaplayer.audio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemChapterBinding
import app.mediaplayer.strategy.PlaybackStrategy.ChapterItem
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import androidx.core.content.ContextCompat

class ChapterAdapter(
    private val chapters: MutableList<ChapterItem>,
    private val context: Context,
    private val onChapterClickListener: (ChapterItem) -> Unit
) : RecyclerView.Adapter<ChapterAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any selection arrives.
     */
    private var selectedIndex = 0

    override fun getItemCount(): Int = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val timeView: TextView = binding.time
        val playView: AppCompatImageView = binding.play
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // In the title built below, a non-zero part adds a prefix, and the chapter number is id
        // for isQuanerel items but id + 1 otherwise (id 0 shows as chapter 1).
        val item = chapters[position]
        // Without a title, build one from the part and chapter numbers
        val title = item.title.ifEmpty {
            "${if (item.part > 0) "${context.getString(R.string.PLAYER_PART_LABEL, item.part)} " else ""}${
                context.getString(R.string.PLAYER_CHAPTER_LABEL, if(item.isQuanerel) item.id else (1 + item.id))
            }"
        }
        holder.titleView.text = title
        // secondsLong is scaled to milliseconds, e.g. 90 s becomes 90000 ms.
        holder.timeView.text = AppUtils.formatElapsedTime(item.secondsLong * 1000L)
        // The listener captures the item bound here; updateSelection's notifyItemChanged calls
        // rebind the row, so the listener then holds the replaced copy.
        holder.itemView.setOnClickListener {
            onChapterClickListener.invoke(item)
        }

        holder.playView.setImageResource(if (item.isPlaying) R.drawable.i_pause else R.drawable.i_play)
        holder.itemView.setBackgroundColor(
            if(selectedIndex == position) ContextCompat.getColor(context, R.color.color_player_7)
            else ContextCompat.getColor(context, R.color.background_player)
        )
    }

    /**
     * Example: with selectedIndex 2, updateSelection(true, 5) clears row 2's isPlaying, sets row
     * 5's to true, refreshes both and stores 5. If newIndex equals the current index, the flag is
     * cleared and then set again. A non-empty list needs newIndex in range; an empty list only
     * stores the index.
     */
    fun updateSelection(isPlaying: Boolean ,newIndex: Int) {
        val currentIndex = selectedIndex
        if(chapters.isNotEmpty()) {
            // Skips the old row when a shorter list from setChapters has left selectedIndex out of
            // range.
            if (currentIndex < chapters.size) {
                chapters[currentIndex].let {
                    chapters[currentIndex] = it.copy(
                        isPlaying = false
                    )
                }
                notifyItemChanged(currentIndex)
            }
            chapters[newIndex].let {
                chapters[newIndex] = it.copy(
                    isPlaying = isPlaying
                )
            }
            notifyItemChanged(newIndex)
        }
        selectedIndex = newIndex
    }

    fun setChapters(newChapters: List<ChapterItem>) {
        // The list is replaced only when it is empty or the first ids differ. A list with the same
        // first id counts as unchanged, and an empty new list never clears it. selectedIndex is
        // kept either way.
        if (chapters.isEmpty() || (newChapters.isNotEmpty() && chapters[0].id != newChapters[0].id)) {
            chapters.clear()
            chapters.addAll(newChapters)
            notifyDataSetChanged()
        }
    }
}
