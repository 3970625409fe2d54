package statisticsmapper

import ev.EbookStatistics
import model.ContentFormat
import model.ReadingStatistic
import statisticsmapping.latestUse

/** The member's ebook totals: titles, time read (milliseconds) and pages, with the title read last. */
fun EbookStatistics.toEbookReadingStatistic(): ReadingStatistic = latestUse(
    ReadingStatistic(
        contentFormat = ContentFormat.EBOOK,
        totalReads = totalTitles.toLong(),
        totalTimeRead = totalSeconds * 1000,
        totalPages = totalPages,
        usageByHour = hours,
    ),
    items,
)
