package statisticsmapping

import ev.EbookStatistics
import ev.MediaStatistics
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import model.ContentFormat
import model.ReadingStatistic

/**
 * The member's totals for audio, video or SCORM content (the format is the request's): titles,
 * time (the server counts seconds; the app milliseconds), with the title used last.
 */
fun MediaStatistics.toReadingStatistic(format: ContentFormat): ReadingStatistic = latestUse(
    ReadingStatistic(
        contentFormat = format,
        totalReads = totalTitles.toLong(),
        totalTimeRead = totalSeconds * 1000,
        usageByHour = hours,
    ),
    items,
)

/** The statistic with the title of [items] used last: its name, first and last use, time and pages. */
fun latestUse(statistic: ReadingStatistic, items: List<EbookStatistics.Item>): ReadingStatistic {
    val latest = items.maxByOrNull { statisticTime(it.endDate) } ?: return statistic
    return statistic.copy(
        title = latest.title.orEmpty(),
        startDate = statisticTime(latest.startDate),
        endDate = statisticTime(latest.endDate),
        timeRead = latest.seconds * 1000,
        pageCount = latest.pages,
    )
}

/** The server's dates come as UTC ISO-8601 with milliseconds; none is 0. */
private fun statisticTime(date: String?): Long {
    if (date.isNullOrEmpty()) return 0L
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(date)?.time ?: 0L
}
