/*
 * Lists calendar days, treating any EventDay without events as a month header that shows only the
 * month's full name; other days bind through EventViewHolder. The same header test feeds the
 * sticky header listener, which finds each position's header by walking back.
 */
package eventlist

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.EventDay
import decoration.StickyHeaderDecoration
import es.velvitro.eleo.R

/** The calendar: a month's header (a day with no events) before its days, each day with its events. */
class EventsAdapter(
    private val items: ArrayList<EventDay>,
    private val context: Context,
    private val listener: EventViewHolder.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Any day with an empty events list counts as a header, so an empty day shows as a month
     * title.
     */
    private fun isHeader(position: Int) = items[position].events.isEmpty()

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) HeaderHolder(inflater.inflate(R.layout.events_header, parent, false))
        else EventViewHolder(inflater.inflate(R.layout.item_event_day, parent, false), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A header's item view is cast to TextView, so the events_header layout's root must be
        // one.
        if (holder is EventViewHolder) holder.bind(items[position])
        else (holder.itemView as TextView).text = DateFormat.format("MMMM", items[position].date)
    }

    override fun getItemCount(): Int = items.size

    /**
     * This replaces the contents of the list given to the constructor, which the caller shares,
     * then redraws every row.
     */
    fun setItems(events: List<EventDay>) {
        items.clear()
        items.addAll(events)
        notifyDataSetChanged()
    }

    fun getStickyHeaderListener() = object : StickyHeaderDecoration.StickyHeaderListener {
        override fun isHeader(position: Int): Boolean = this@EventsAdapter.isHeader(position)
        override fun getHeaderLayout(position: Int): Int = R.layout.events_header
        override fun initHeader(header: View, position: Int) {
            (header as TextView).text = DateFormat.format("MMMM", items[position].date)
        }
        // Walks back to the nearest header: with headers at 0 and 4, position 6 gives 4 and 3
        // gives 0. Position 0 is returned even when it is not a header.
        override fun getHeaderPosition(position: Int): Int {
            var headerPosition = position
            while (headerPosition > 0 && !isHeader(headerPosition)) headerPosition--
            return headerPosition
        }
    }
}
