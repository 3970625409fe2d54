package app.config

import app.library.repository.ApiService
import app.library.repository.SessionStore
import calendar.Event
import calendar.ReminderType
import events.CalendarEvents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * The library's events for the signed-in member: the calendar from the library's server, the
 * reminders the member set and the events already seen, kept while the app runs.
 */
class HttpClientService(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    private val reminders = ConcurrentHashMap<Int, ReminderType>()
    private val seen = ConcurrentHashMap.newKeySet<Int>()

    /** The member's events, in the device's time zone, with the reminders set. */
    suspend fun getEvents(): List<Event> {
        val timezone = TimeZone.getDefault().id
        val calendar = api.getEventsCalendar(sessionStore.getUserId(), java.net.URLEncoder.encode(timezone, "UTF-8"))
        return calendar.events.map { it.toEvent() }
    }

    fun isSeen(event: Event): Boolean = event.id in seen

    fun setSeen(events: List<Event>) {
        seen.addAll(events.map { it.id })
    }

    fun clearSeen() = seen.clear()

    fun setReminder(event: Event, type: ReminderType) {
        reminders[event.id] = type
    }

    fun removeReminder(event: Event) {
        reminders.remove(event.id)
    }

    private fun CalendarEvents.CalendarEvent.toEvent(): Event = Event(
        start = parse(startDate),
        title = title.orEmpty(),
        end = parse(endDate ?: startDate),
        location = place.orEmpty(),
        description = description.orEmpty(),
        url = "",
        reminder = reminders[id],
        id = id,
        bookClubUrl = "",
    )

    private fun parse(date: String?): Date {
        if (date == null) return Date(0)
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(date) ?: Date(0)
    }
}
