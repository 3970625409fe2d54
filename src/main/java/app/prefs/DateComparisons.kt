package app.prefs

import java.util.Calendar
import java.util.Date

/**
 * Calendar comparisons of dates in the device's time zone.
 */
class DateComparisons {

    /** Whether the two dates fall in different months (or the same month of different years). */
    fun isDifferentMonth(date: Date, other: Date): Boolean {
        val first = Calendar.getInstance().apply { time = date }
        val second = Calendar.getInstance().apply { time = other }
        return first.get(Calendar.YEAR) != second.get(Calendar.YEAR) ||
            first.get(Calendar.MONTH) != second.get(Calendar.MONTH)
    }

    /** Whether the date is on a day before today; any time today is not before today. */
    fun isBeforeToday(date: Date): Boolean {
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return date.before(startOfToday.time)
    }
}
