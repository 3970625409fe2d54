package calendar

import java.util.Date

/** A day of the events calendar and its events (none for a month's header). */
data class EventDay(
    val date: Date,
    val events: List<Event>,
    val expanded: Boolean,
)
