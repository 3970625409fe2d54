package statisticsmapping

import ev.MediaStatistics
import model.ContentFormat
import model.ReadingStatistic

/**
 * The member's totals for audio, video or SCORM content (the format is the request's): titles,
 * time (the server counts seconds; the app milliseconds).
 */
fun MediaStatistics.toReadingStatistic(format: ContentFormat): ReadingStatistic = ReadingStatistic(
    contentFormat = format,
    totalReads = totalTitles.toLong(),
    totalTimeRead = totalSeconds * 1000,
)
