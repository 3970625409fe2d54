/*
 * Builds the calendar in one cold flow whose upstream runs on the IO dispatcher. Events are sorted
 * by start and grouped by their start day. Only events starting today that the service reports
 * unseen are counted.
 */
package agenda

import app.config.HttpClientService
import app.prefs.DateComparisons
import calendar.EventDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Calendar

/**
 * The member's events calendar: the events by day in date order, and how many of today's events
 * the member has not seen yet.
 */
class GetEventsUseCase(private val service: HttpClientService) {

    data class EventsCalendar(val days: List<EventDay>, val todayCount: Int)

    operator fun invoke(): Flow<EventsCalendar> = flow {
        val events = service.getEvents().sortedBy { it.start }
        val days = events.groupBy { dayOf(it.start.time) }.map { (day, dayEvents) ->
            EventDay(date = java.util.Date(day), events = dayEvents, expanded = false)
        }
        val today = dayOf(System.currentTimeMillis())
        emit(EventsCalendar(days, events.count { dayOf(it.start.time) == today && !service.isSeen(it) }))
    }.flowOn(Dispatchers.IO)

    /**
     * Truncates a time to local midnight, so events on the same calendar day share one key.
     * groupBy keeps first-seen order, so the days follow the sorted events.
     */
    private fun dayOf(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
