/*
 * Shows a vertical calendar in which month header rows and day rows share one flat list, and each
 * day row holds its own nested list of events. getItemViewType maps each DayItem's isHeader flag
 * to view type 1 or 0, and onCreateViewHolder inflates the matching holder. onBindViewHolder then
 * casts the holder by that same flag, so the flag must not change between those calls.
 * headerCallbacks reads the same list so a sticky header decoration can find and draw the month
 * header for whichever row is on top. updateEvents swaps the list contents in place and redraws
 * everything.
 */
package app.events.ui

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EventsHeaderBinding
import app.databinding2.ItemEventDayBinding
import app.decoration.DividerDecoration
import app.decoration.StickyHeaderDecoration
import app.events.model.DayItem
import app.resources.ColorResolver
import es.velvitro.eleo.R
import java.util.Calendar

/**
 * The days list is the instance passed in, and updateEvents clears and refills it, so the caller's
 * list changes too.
 */
class CalendarAdapter(
    private val days: MutableList<DayItem>,
    private val context: Context,
    private val listener: EventAdapter.EventActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DayViewHolder(binding: ItemEventDayBinding) :
        RecyclerView.ViewHolder(binding.root){
        val dayNumberView = binding.dayNumber
        val weekDayView = binding.weekDay
        val eventsList = binding.eventsRV
    }

    inner class MonthViewHolder(binding: EventsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root){
        val titleView = binding.title
    }

    /**
     * Exposed for a StickyHeaderDecoration; every callback indexes days directly, so each position
     * must be within 0 until days.size.
     */
    val headerCallbacks = object : StickyHeaderDecoration.StickyHeaderListener {

        override fun isHeader(position: Int): Boolean {
            return days[position].isHeader
        }

        override fun getHeaderLayout(position: Int): Int {
            return R.layout.events_header
        }

        override fun initHeader(
            header: View,
            position: Int
        ) {
            // Formats the header's date as the full month name, matching the text that
            // onBindViewHolder sets on MonthViewHolder.
            header.findViewById<TextView>(zendesk.chat.R.id.title).text =
                DateFormat.format("MMMM", days[position].date)
        }

        // Walks back to the closest header at or before the given position
        override fun getHeaderPosition(position: Int): Int {
            var position: Int = position
            // Example: with headers at 0 and 5, position 7 checks 7, 6 and 5, then returns 5. If
            // no header is found down to 0, the loop stops and returns 0 even though row 0 is not
            // a header.
            while (!isHeader(position)) {
                if (--position < 0) {
                    position = 0
                    break;
                }
            }
            return position
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 1 marks a month header and 0 marks a day; onCreateViewHolder relies on these exact
        // values.
        return if(days[position].isHeader) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemEventDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DayViewHolder(binding)
        } else if (viewType == 1){
            val binding = EventsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MonthViewHolder(binding)
        } else {
            // getItemViewType only produces 0 and 1, so any other type is rejected here.
            throw IllegalStateException()
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val dayItem = days[position]
        if (!dayItem.isHeader){

            // The cast holds because getItemViewType chose the day layout for the same isHeader
            // value.
            val mholder = holder as DayViewHolder
            mholder.dayNumberView.text = DateFormat.format("dd", dayItem.date)

            // Highlight the day when it is today
            val cal = Calendar.getInstance()
            // Both calendars use the default time zone, so today is judged by the year, month and
            // day of the device clock.
            val compareCal = Calendar.getInstance()
            compareCal.time = dayItem.date
            if (cal.get(Calendar.YEAR) == compareCal.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == compareCal.get(Calendar.MONTH) &&
                cal.get(Calendar.DAY_OF_MONTH) == compareCal.get(Calendar.DAY_OF_MONTH)
            ){
                TextViewCompat.setTextAppearance(mholder.dayNumberView, R.style.StyleText_event_day_highlight)
                mholder.dayNumberView.setBackgroundResource(R.drawable.background_event_day)

                TextViewCompat.setTextAppearance(mholder.weekDayView, R.style.StyleText_Caption2_Highlight)
            } else {
                // Style and background are reset here because holders are recycled; without this,
                // a row reused from today's position would stay highlighted.
                TextViewCompat.setTextAppearance(mholder.dayNumberView, R.style.StyleText_event_day)
                mholder.dayNumberView.background = null

                TextViewCompat.setTextAppearance(mholder.weekDayView, R.style.StyleText_Caption2)
            }

            // EE gives the short week day name, which is shown in upper case.
            mholder.weekDayView.text =
                DateFormat.format("EE", dayItem.date).toString().uppercase()

            // A fresh EventAdapter is built on every bind, holding that day's events and sharing
            // the outer listener.
            val adapter = EventAdapter(dayItem.events, listener)
            mholder.eventsList.adapter = adapter
            if ((0 until mholder.eventsList.itemDecorationCount).none {
                    mholder.eventsList.getItemDecorationAt(it) is DividerDecoration
                }) {
                val separator = DividerDecoration(context)
                separator.setDivider(ColorResolver.getDrawable(context, R.drawable.event_separator)!!)
                // The divider decoration is added only once to each nested list, so rebinding a
                // recycled holder keeps a single one.
                mholder.eventsList.addItemDecoration(separator)
            }

        } else {

            val mholder = holder as MonthViewHolder
            mholder.titleView.text = DateFormat.format("MMMM", dayItem.date)
        }
    }

    override fun getItemCount(): Int = days.size

    fun updateEvents(events: List<DayItem>) {
        // Clears and refills the same list object so the adapter keeps its reference, then redraws
        // every row, since no finer change is reported.
        days.clear()
        days.addAll(events)
        notifyDataSetChanged()
    }
}
