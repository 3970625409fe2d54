package calendar

import java.util.Date

/** One of the library's events on the member's calendar, with the reminder the member set, if any. */
data class Event(
    val start: Date,
    val title: String,
    val end: Date,
    val location: String,
    val description: String,
    val url: String,
    val reminder: ReminderType?,
    val id: Int,
    val bookClubUrl: String,
    val isAllDay: Boolean = false,
)
