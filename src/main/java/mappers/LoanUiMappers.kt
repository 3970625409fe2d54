package mappers

import app.loan.LoanUi
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A loan as a row of the bookshelf: its dates (sent as ISO-8601 times) in epoch milliseconds, 0 when
 * missing or unreadable; a loan renewed at least once counts as renewed, an active loan may be
 * returned.
 */
fun Loan.toLoanUi(): LoanUi = LoanUi(
    id = id,
    recordId = recordId,
    cover = cover,
    title = title,
    authorName = author,
    renewed = renewals > 0,
    renewable = renewable,
    startDate = parseServerTime(startDate) + laterRenewals(),
    endDate = parseServerTime(endDate) + laterRenewals(),
    issueDate = issueDate,
    returnable = status.equals(STATUS_ACTIVE, ignoreCase = true),
    rssRhId = rssRhId,
).also { it.format = BookInfoFormat(format) }

private const val STATUS_ACTIVE = "ACTIVE"

/**
 * The row shows a renewed loan as due one loan period after its end date; each renewal after the
 * first lends it one period more, which moves its dates on by as much.
 */
private fun Loan.laterRenewals(): Long =
    (parseServerTime(endDate) - parseServerTime(startDate)) * (renewals - 1).coerceAtLeast(0)

private fun parseServerTime(time: String): Long {
    if (time.isEmpty()) return 0L
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        format.parse(time)?.time ?: 0L
    } catch (e: java.text.ParseException) {
        0L
    }
}
