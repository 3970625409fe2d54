/*
 * UI model for one loan; constructor values describe the loan, while the mutable properties below
 * are set afterwards and, being outside the constructor, are ignored by equals, hashCode and copy.
 */
package app.loan

import download.DownloadState
import velvitro.reader.library.model.dao.enums.BookInfoFormat

data class LoanUi(
    val id: Int,
    val recordId: String,
    val cover: String,
    val title: String,
    val authorName: String,
    val renewed: Boolean,
    val renewable: Boolean,
    val startDate: Long,
    val endDate: Long,
    val issueDate: String,
    val returnable: Boolean,
    var downloadStateUi: DownloadState = DownloadState.NotDownloaded,
    val rssRhId: String
) {
    var position: Int = 0
    var progress: Int = 0
    var pendingCount: Int = 0
    var lastAccess: Long = 0
    var format: BookInfoFormat? = null
    var readFormat: BookInfoFormat? = null
    var returnDate: Long = 0
    var downloaded: Boolean = false
    var note: String = ""

    /**
     * Takes the first match: rssRhId, then issueDate, then a free format, else bare recordId; e.g.
     * recordId "42", empty rssRhId and issueDate "7" give "42_7".
     */
    fun getCatalogKey(): String = when {
        rssRhId.isNotEmpty() -> "${recordId}_$rssRhId"
        issueDate.isNotEmpty() -> "${recordId}_$issueDate"
        format?.isFree() == true -> "${recordId}_FREE"
        else -> recordId
    }
}
