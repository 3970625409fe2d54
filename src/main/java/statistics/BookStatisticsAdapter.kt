/*
 * Fills a RecyclerView with one card per ReadingStatistic, showing its content format, title,
 * start and end dates, page count and reading time. setItems replaces the backing list and
 * refreshes every row. RecyclerView then calls onBindViewHolder, which hands the item to the
 * holder's bind. Each holder builds its own view model and hour formatter once and reuses them for
 * every item it is recycled for. Card shape depends on the row's position and the current item
 * count, so it is recomputed on each bind.
 */
package statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.eleo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel
import app.databinding2.ListItemResourceStatisticsBinding
import model.ContentFormat
import model.ReadingStatistic
import app.prefs.formatDecimal
import extensions.hide
import extensions.isTablet
import extensions.show
import app.reader.storage.AppUtils

class BookStatisticsAdapter : RecyclerView.Adapter<BookStatisticsAdapter.BookViewHolder>() {

    /**
     * Only setItems changes this list, and it copies the caller's elements in rather than keeping
     * the caller's list.
     */
    private val items = ArrayList<ReadingStatistic>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        return BookViewHolder(
            ListItemResourceStatisticsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ReadingStatistic>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn, so rows whose position or neighbours changed also get their card
        // shape recomputed.
        notifyDataSetChanged()
    }

    inner class BookViewHolder(private val binding: ListItemResourceStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, and bind pushes new values into it on every call.
         */
        private val viewModel = StatisticsReaderViewModel()

        /**
         * The pattern comes from the FORMAT_HOUR string resource, so the hour layout follows the
         * localized resources.
         */
        private val hourFormat = SimpleDateFormat(
            binding.root.context.getString(R.string.FORMAT_HOUR), Locale.getDefault()
        )

        fun bind(item: ReadingStatistic) {

            val context = binding.root.context
            binding.dividerView.setBackgroundResource(backgroundResourceId(context))
            binding.starIcon.setImageResource(iconResourceId(item.contentFormat))
            binding.percentText.setText(formatName(item.contentFormat))

            updatePagesPerHourVisibility(item)

            // The layout's viewModel variable is pointed at this holder's instance before the
            // item's values are pushed into it.
            binding.viewModel = viewModel
            viewModel.bind(
                item.title,
                formatDate(item.startDate),
                formatDate(item.endDate),
                formatPageCount(item)
            )

            binding.timeText.setTimeRead(item.timeRead)
        }

        // Picks the card background from the item's place in the list and the device type.
        private fun backgroundResourceId(context: Context): Int {
            // With one item the card is both first and last, so it gets the bottom shape on
            // tablets and the fully rounded shape on phones. For three items on a phone, positions
            // 0, 1 and 2 get the top, plain and bottom shapes.
            if (this@BookStatisticsAdapter.itemCount == 1) {
                return if (isTablet(context)) R.drawable.background_statistics_card_bottom
                else R.drawable.background_statistics_card_rounded
            } else if (adapterPosition == 0) {
                return if (isTablet(context)) R.drawable.background_statistics_card
                else R.drawable.background_statistics_card_top
            } else if (adapterPosition == this@BookStatisticsAdapter.itemCount - 1) {
                return R.drawable.background_statistics_card_bottom
            }

            return R.drawable.background_statistics_card
        }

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

        private fun formatDate(date: Long?): String {
            // Null and 0 both mean no recorded time and show a single dash. Otherwise the day from
            // AppUtils's formatter is joined to the hour with " - " between them.
            return if (null == date || date == 0L) {
                "-"
            } else AppUtils.getDateFormatter().format(date) + " - " + formatHour(date)
        }

        private fun formatHour(date: Long?): String {
            return if (null == date || date == 0L) {
                "-"
            } else hourFormat.format(Date(date)).formatDecimal()
        }

        private fun formatPageCount(statistic: ReadingStatistic): String {
            val count = statistic.pageCount
            // Zero pages shows "--" instead of 0, and any other count is passed to formatDecimal
            // as text.
            return if (count == 0L) "--" else count.toString().formatDecimal()
        }

        private fun updatePagesPerHourVisibility(item: ReadingStatistic) {
            val context = binding.root.context

            // Tablets only force the year text visible and leave the icon and prompt untouched.
            // Those two are nullable bindings, so they are absent from some layout variants.
            if (isTablet(context)) {
                binding.yearText.show()
            } else if (item.contentFormat != ContentFormat.EBOOK) {
                binding.icPagesPerHour?.hide()
                binding.yearText.hide()
                binding.tvPromptPagesPerHour?.hide()
            } else {
                binding.icPagesPerHour?.show()
                binding.yearText.show()
                binding.tvPromptPagesPerHour?.show()
            }


        }
    }
}
