package statisticsmapper

import ev.EbookStatistics
import model.ContentFormat
import model.ReadingStatistic

/** The member's ebook totals: titles, time read (milliseconds) and pages. */
fun EbookStatistics.toEbookReadingStatistic(): ReadingStatistic = ReadingStatistic(
    contentFormat = ContentFormat.EBOOK,
    totalReads = totalTitles.toLong(),
    totalTimeRead = totalSeconds * 1000,
    totalPages = totalPages,
)
