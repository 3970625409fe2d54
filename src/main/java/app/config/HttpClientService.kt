package app.config

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.library.repository.ApiService
import app.library.repository.SessionStore
import calendar.Event
import calendar.ReminderType
import app.roomdata.RoomDataSource
import events.CalendarEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import models.Tag
import velvitro.reader.utils.alarms.Alarm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * The library's events for the signed-in member: the calendar from the library's server, the
 * reminders the member set (kept in the device's Reminder table, each an alarm that the Alarm
 * receiver shows as a notification) and the events already seen, kept while the app runs.
 */
class HttpClientService(
    private val api: ApiService,
    private val sessionStore: SessionStore,
    private val reminders: RoomDataSource,
    private val context: Context,
    private val alarmManager: AlarmManager,
) {
    // The screen removes an event's reminder and then adds the new one: they run in that order.
    private val lock = Mutex()
    private val seen = ConcurrentHashMap.newKeySet<Int>()

    /** The member's events, in the device's time zone, with the reminders set. */
    suspend fun getEvents(): List<Event> {
        val timezone = TimeZone.getDefault().id
        val calendar = api.getEventsCalendar(sessionStore.getUserId(), java.net.URLEncoder.encode(timezone, "UTF-8"))
        val tags = lock.withLock { withContext(Dispatchers.IO) { reminders.getAllTags() } }
        return calendar.events.map { it.toEvent(tags.lastOrNull { tag -> tag.eventId == it.id.toString() }) }
    }

    fun isSeen(event: Event): Boolean = event.id in seen

    fun setSeen(events: List<Event>) {
        seen.addAll(events.map { it.id })
    }

    fun clearSeen() = seen.clear()

    /** The reminder's row id is its alarm's request code. */
    suspend fun setReminder(event: Event, type: ReminderType) = lock.withLock {
        val time = event.start.time - type.minutes * 60_000L
        val id = withContext(Dispatchers.IO) { reminders.saveTag(Tag(0, event.title, "", true, time, event.id.toString())) }
        val alarm = alarmOf(id, event.title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(time, alarm), alarm)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarm)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, alarm)
        }
    }

    suspend fun removeReminder(event: Event) = lock.withLock {
        withContext(Dispatchers.IO) {
            reminders.getAllTags().filter { it.eventId == event.id.toString() }
                .forEach { alarmManager.cancel(alarmOf(it.id.toInt(), it.title)) }
            reminders.deleteBook(event.id.toString())
        }
    }

    private fun alarmOf(id: Int, title: String): PendingIntent = PendingIntent.getBroadcast(
        context, id,
        Intent(context, Alarm::class.java)
            .putExtra("intent_notification_description", title)
            .putExtra("intent_notification_reminder", true),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    private fun CalendarEvents.CalendarEvent.toEvent(reminder: Tag?): Event = Event(
        start = parse(startDate),
        title = title.orEmpty(),
        end = parse(endDate ?: startDate),
        location = place.orEmpty(),
        description = description.orEmpty(),
        url = "",
        reminder = reminder?.let { tag ->
            ReminderType.values().firstOrNull { parse(startDate).time - it.minutes * 60_000L == tag.time }
        },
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
