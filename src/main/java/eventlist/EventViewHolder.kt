package eventlist

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.EventDay
import calendar.Event
import es.velvitro.eleo.R

/** A day of the calendar: its number and week day, and a row for each of its events. */
class EventViewHolder(view: View, private val listener: Listener) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onEventClick(event: Event)
        fun onOptionsClick(event: Event, view: View)
    }

    private val dayNumber: TextView = view.findViewById(R.id.dayNumber)!!
    private val weekDay: TextView = view.findViewById(R.id.weekDay)!!
    private val events: LinearLayout = view.findViewById(R.id.events)!!

    fun bind(day: EventDay) {
        dayNumber.text = DateFormat.format("dd", day.date)
        weekDay.text = DateFormat.format("EE", day.date).toString().uppercase()
        events.removeAllViews()
        day.events.forEach { event ->
            val row = LayoutInflater.from(itemView.context).inflate(R.layout.item_event, events, false)
            row.findViewById<TextView>(R.id.time)!!.text = DateFormat.format("HH:mm", event.start)
            row.findViewById<TextView>(R.id.title)!!.text = event.title
            row.findViewById<TextView>(R.id.subtitle)!!.text = event.location
            row.findViewById<View>(R.id.menu)!!.setOnClickListener { listener.onOptionsClick(event, it) }
            row.setOnClickListener { listener.onEventClick(event) }
            events.addView(row)
        }
    }
}
