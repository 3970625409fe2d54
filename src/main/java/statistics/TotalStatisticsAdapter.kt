/*
 * Lists aggregate reading totals, one row per ReadingStatistic, with format icon and name, total
 * reads, total reading time and, where the layout has a label for it, total pages. setItems copies
 * the given list into the adapter's own list and redraws every row. Each holder keeps one view
 * model that bind refills for every item the holder is reused for.
 */
package statistics

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel
import app.databinding2.ListItemTotalStatisticsBinding
import model.ContentFormat
import model.ReadingStatistic
import app.prefs.formatDecimal

class TotalStatisticsAdapter : RecyclerView.Adapter<TotalStatisticsAdapter.TotalViewHolder>() {

    /**
     * Only setItems changes this list.
     */
    private val items = ArrayList<ReadingStatistic>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalViewHolder {
        return TotalViewHolder(
            ListItemTotalStatisticsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TotalViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ReadingStatistic>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class TotalViewHolder(private val binding: ListItemTotalStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = StatisticsTotalItemViewModel()

        fun bind(item: ReadingStatistic) {
            binding.iconView.setImageResource(iconResourceId(item.contentFormat))
            binding.valueText.setText(formatName(item.contentFormat))
            binding.model = viewModel
            // Total reads are turned into a string first, because formatDecimal is called on text.
            viewModel.bind(
                item.totalReads.toString().formatDecimal(),
            )

            binding.timeText.setTimeRead(item.totalTimeRead)

            // labelText is nullable, so some layout variants lack it. In those variants the page
            // total is not shown at all.
            binding.labelText?.let {
                it.text = formatCount(item)
            }
        }

        private fun formatCount(statistic: ReadingStatistic): String {
            val count = statistic.totalPages
            // A zero total gives an empty label rather than 0. For example, totalPages 0 shows
            // nothing, while 1200 is passed to formatDecimal as "1200".
            return if (count == 0L) "" else count.toString().formatDecimal()
        }

        /**
         * The when must cover every ContentFormat, so adding a format needs a new icon and name
         * here and in BookStatisticsAdapter.
         */
        private fun iconResourceId(format: ContentFormat): Int {
            return when (format) {
                ContentFormat.EBOOK -> R.drawable.i_format_ebook_24
                ContentFormat.SCORM -> R.drawable.i_format_education_24
                ContentFormat.VIDEO -> R.drawable.i_format_video_24
                ContentFormat.AUDIO -> R.drawable.i_format_audio_24
            }
        }

        private fun formatName(format: ContentFormat): Int {
            return when (format) {
                ContentFormat.EBOOK -> R.string.REUSABLE_KEY_EBOOK
                ContentFormat.SCORM -> R.string.REUSABLE_KEY_SCORM
                ContentFormat.VIDEO -> R.string.REUSABLE_KEY_VIDEO
                ContentFormat.AUDIO -> R.string.REUSABLE_KEY_AUDIO
            }
        }
    }
}
