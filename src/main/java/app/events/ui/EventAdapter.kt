/*
 * Binds one day's events into rows that show an icon, a time span, a title, a subtitle and an
 * optional reminder label, and forwards menu and row taps to an EventActionListener. Each bind
 * reads the item at its position from a fixed list. It then resolves the icon and the label
 * through lookup tables with fallbacks, and replaces the click listeners.
 */
package app.events.ui

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.setVisibleOrGone
import app.databinding2.EventItemBinding
import app.events.model.EventItem
import app.events.model.ReminderType
import es.velvitro.eleo.R

class EventAdapter(
    private val items: List<EventItem>,
    private val listener: EventActionListener
) :
    RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    interface EventActionListener {
        fun onMenuClick(item: EventItem,view: View)
        fun onItemClick(item: EventItem)
    }

    /**
     * Keyed by the event's type string; any type missing here falls back to the milestone icon
     * when the row is bound.
     */
    private val iconByType = mapOf(
        "VIDEOCALL" to R.drawable.ic_i_videocam_24,
        "EXPERIENCE_END" to R.drawable.i_challenge_24,
        "EXPERIENCE_START" to R.drawable.i_challenge_24,
    )

    /**
     * Reminder types missing here fall back to a generic string resource when the row is bound.
     */
    private val labelByType = mapOf(
        ReminderType.MIN60 to R.string.EVENTS_REMINDER_60_MINUTES,
        ReminderType.MIN30 to R.string.EVENTS_REMINDER_30_MINUTES,
        ReminderType.MIN10 to R.string.EVENTS_REMINDER_10_MINUTES,
    )

    inner class EventViewHolder(binding: EventItemBinding) : RecyclerView.ViewHolder(binding.getRoot()){
        val icon: ImageView = binding.icon
        val timeView: TextView = binding.time
        val titleView: TextView = binding.title
        val subtitleView: TextView = binding.subtitle
        val timeIconView: ImageView = binding.timeIcon
        val timeTextView: TextView = binding.timeText
        val menuView: View = binding.menu
        val rootView: View = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            EventItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: EventViewHolder,
        position: Int
    ) {

        val item = items[position]

        holder.icon.setImageResource(iconByType[item.type] ?: R.drawable.ic_i_milestone_24)

        // Shows "start - end" when the event has an end time, otherwise only the start
        holder.timeView.text = DateFormat.format("HH:mm", item.start).let {
            // Example: a start of 09:00 and an end of 10:30 give " 09:00 - 10:30" with a leading
            // space; with no end, the text is just "09:00".
            item.end?.let { end ->
                " $it - ${DateFormat.format("HH:mm", end)}"
            } ?: it
        }
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle

        // Both reminder views are shown or hidden on every bind, so a recycled row never keeps the
        // previous item's reminder.
        item.reminder?.let {

            holder.timeIconView.setVisibleOrGone(true)
            holder.timeTextView.setVisibleOrGone(true)
            holder.timeTextView.setText(labelByType[it] ?: R.string.REUSABLE_KEY_ACCEPT)
        } ?: run {
            holder.timeIconView.setVisibleOrGone(false)
            holder.timeTextView.setVisibleOrGone(false)
        }

        // Listeners are replaced on each bind so they capture the item now at this position.
        holder.menuView.setOnClickListener { listener.onMenuClick(item, it) }
        holder.rootView.setOnClickListener { listener.onItemClick(item) }

    }

    override fun getItemCount(): Int = items.size

}
