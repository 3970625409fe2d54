package domain

import checkouts.CheckoutHistoryItem
import checkouts.ShareTemplate
import es.velvitro.eleo.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.record.model.dao.Record
import velvitro.reader.utils.widgets.ButtonView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A title of the member's checkout history as the server lists it: the record lent, when the loan
 * started and ended, and the record's availability now (which decides the row's action).
 */
data class HistoryRecord(
    val id: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val startDate: String,
    val endDate: String,
    val issueId: String? = null,
    val isSerial: Boolean = false,
    val serialInfo: SerialInfo? = null,
    val loanType: String? = null,
    val visualizationOnly: Boolean? = null,
    val availability: Availability? = null,
) {
    data class SerialInfo(val type: String?)

    /** Copies of the record and the members waiting for one. */
    data class Availability(
        val totalCopies: Int,
        val availableCopies: Int,
        val totalHolds: Int,
        val holdQueue: List<String>,
    )

    /**
     * The row of the history screen, with the action [buttonType] its button offers; its catalogue
     * record (which the row opens) when the server still has the record in its catalogue, as it
     * says by the record's availability.
     */
    fun toUi(buttonType: ButtonView.ButtonType? = null): CheckoutHistoryItem = CheckoutHistoryItem(
        id, id, title, author, cover, format, BookInfoFormat(format),
        toMillis(startDate), toMillis(endDate), "", null, 0L, false, buttonType,
        availability?.let { (it.availableCopies > 0).toString() }.orEmpty(),
        false, "", ShareTemplate(R.string.SHARE_BOOK_SOCIAL_NETWORKS), availability?.let { Record(id) }
    )

    private fun toMillis(date: String): Long {
        if (date.isEmpty()) return 0L
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val parser = SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
                return parser.parse(date)?.time ?: 0L
            } catch (e: java.text.ParseException) {
                continue
            }
        }
        return 0L
    }
}
