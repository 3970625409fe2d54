/*
 * Lists sleep-timer choices in a RecyclerView, labeling each row and showing a check mark on any
 * row whose minutes equal selectedMinutes. Row taps pass the tapped SleepTimer to clickListener;
 * the adapter itself never changes which row is checked.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PlayerItemSelectableBinding
import app.prefs.formatDecimal

class SleepTimerAdapter(
    private val items: List<SleepTimer>,
    private val context: Context,
    private var selectedMinutes: Int,
    private val clickListener: (SleepTimer) -> Unit
) : RecyclerView.Adapter<SleepTimerAdapter.SleepTimerViewHolder>() {

    /**
     * Two values are markers rather than countdown lengths: -1 for DISABLED and 0 for END_CHAPTER,
     * which keeps them distinct from the positive minute options.
     */
    enum class SleepTimer(val minutes: Int) {
        DISABLED(-1),
        MINUTES_05(5),
        MINUTES_10(10),
        MINUTES_15(15),
        MINUTES_30(30),
        MINUTES_45(45),
        MINUTES_60(60),
        END_CHAPTER(0);

        /**
         * The two marker values get their own strings; every other value is its minute count run
         * through formatDecimal followed by the localized minutes word, for example 15 gives the
         * formatted "15" then that word.
         */
        fun getLabel(context: Context) = when (this) {
            DISABLED -> context.getString(es.velvitro.eleo.R.string.ACCESSIBILITY_INACTIVE)
            END_CHAPTER -> context.getString(es.velvitro.eleo.R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
            else -> "${minutes.toString().formatDecimal()} ${context.getString(es.velvitro.eleo.R.string.PLAYER_MINUTES)}"
        }
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.getLabel(context)
        // Matching is by minute value, so selectedMinutes 0 checks END_CHAPTER, -1 checks
        // DISABLED, and a value like 20 that no entry has checks no row.
        holder.checkIcon.visibility = if (selectedMinutes == item.minutes) View.VISIBLE else View.GONE
        // The listener is set on every bind so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener {
            clickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder {
        return SleepTimerViewHolder(
            PlayerItemSelectableBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }


    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SuspiciousIndentation")
    inner class SleepTimerViewHolder(binding: PlayerItemSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val checkIcon: AppCompatImageView = binding.check
    }
}
