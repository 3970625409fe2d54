package app.reader.storage

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time patterns and texts in the device's locale.
 */
object DateFormats {

    /** When the last server response was received (epoch milliseconds), or 0 before any. */
    @Volatile
    private var serverTime: Long = 0L

    @JvmStatic
    fun setServerTime(time: Long) {
        serverTime = time
    }

    /** The locale's short date pattern, for example "dd/MM/yy". */
    @JvmStatic
    fun getDatePattern(): String {
        val format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        return (format as? SimpleDateFormat)?.toPattern() ?: "dd/MM/yyyy"
    }

    /** The locale's pattern for a month and its year, for example "MMMM yyyy". */
    @JvmStatic
    fun getMonthYearPattern(): String =
        android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMyyyy")

    /** The day relative to now, for example "Yesterday" or "3 days ago". */
    @JvmStatic
    fun getRelativeDay(timeMillis: Long): String = DateUtils.getRelativeTimeSpanString(
        timeMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS
    ).toString()

    /** The weeks relative to now, for example "2 weeks ago". */
    @JvmStatic
    fun getWeek(timeMillis: Long): String = DateUtils.getRelativeTimeSpanString(
        timeMillis, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS
    ).toString()

    /** A playback time in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatTime(context: Context, millis: Long): String =
        DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(if (millis < 0) 0 else millis))

    /** Whole minutes in a time given in milliseconds. */
    @JvmStatic
    fun toMinutes(millis: Long): Int = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
}
