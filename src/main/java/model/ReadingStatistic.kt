package model

/**
 * Reading use of one title (title, first and last use, time, pages) or, for the totals view,
 * of one content format (reads, time and pages summed). Times are milliseconds; dates are epoch
 * milliseconds, 0 when unknown; usageByHour holds the minutes of use in each hour of the day.
 */
data class ReadingStatistic(
    val contentFormat: ContentFormat,
    val title: String = "",
    val startDate: Long = 0L,
    val endDate: Long = 0L,
    val timeRead: Long = 0L,
    val pageCount: Long = 0L,
    val totalReads: Long = 0L,
    val totalTimeRead: Long = 0L,
    val totalPages: Long = 0L,
    val usageByHour: List<Int> = emptyList(),
)
