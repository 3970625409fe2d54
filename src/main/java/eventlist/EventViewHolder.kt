/*
 * Binds one calendar day: its two-digit day number, its upper-cased short week day, and one
 * inflated row per event showing start time, title, location and any reminder label. Taps on a row
 * or on its menu go to the Listener given at construction, which EventsAdapter passes in.
 */
package eventlist

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.EventDay
import calendar.Event
import calendar.ReminderType
import app.databinding.setVisibleOrGone
import es.velvitro.eleo.R

/** A day of the calendar: its number and week day, and a row for each of its events. */
class EventViewHolder(view: View, private val listener: Listener) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onEventClick(event: Event)
        fun onOptionsClick(event: Event, view: View)
    }

    /**
     * Reminder types missing from this map fall back to the REUSABLE_KEY_ACCEPT string in bind.
     */
    private val labelByType = mapOf(
        ReminderType.MIN60 to R.string.EVENTS_REMINDER_60_MINUTES,
        ReminderType.MIN30 to R.string.EVENTS_REMINDER_30_MINUTES,
        ReminderType.MIN10 to R.string.EVENTS_REMINDER_10_MINUTES,
    )

    private val dayNumber: TextView = view.findViewById(R.id.dayNumber)!!
    private val weekDay: TextView = view.findViewById(R.id.weekDay)!!
    private val events: LinearLayout = view.findViewById(R.id.events)!!

    fun bind(day: EventDay) {
        // For 5 March this gives "05"; the next line gives the locale's short week day name in
        // upper case.
        dayNumber.text = DateFormat.format("dd", day.date)
        weekDay.text = DateFormat.format("EE", day.date).toString().uppercase()
        // Holders are reused for other days, so the previous day's rows must be cleared first, or
        // they would pile up under this day's.
        events.removeAllViews()
        day.events.forEach { event ->
            val row = LayoutInflater.from(itemView.context).inflate(R.layout.item_event, events, false)
            row.findViewById<TextView>(R.id.time)!!.text = DateFormat.format("HH:mm", event.start)
            row.findViewById<TextView>(R.id.title)!!.text = event.title
            row.findViewById<TextView>(R.id.subtitle)!!.text = event.location
            // The reminder set, if any, shows under the event.
            val reminder = event.reminder
            row.findViewById<View>(R.id.time_icon)!!.setVisibleOrGone(reminder != null)
            row.findViewById<TextView>(R.id.time_text)!!.apply {
                setVisibleOrGone(reminder != null)
                if (reminder != null) setText(labelByType[reminder] ?: R.string.REUSABLE_KEY_ACCEPT)
            }
            // The menu view itself goes to the listener together with the event.
            row.findViewById<View>(R.id.menu)!!.setOnClickListener { listener.onOptionsClick(event, it) }
            row.setOnClickListener { listener.onEventClick(event) }
            events.addView(row)
        }
    }
}
