package events

/** The library's events of a month as the calendar shows them, in the member's time zone. */
data class ReviewSummary(
    val timezone: String,
    val events: List<CalendarEvents.CalendarEvent>,
)
