package app.datasource

import domain.BookInfo
import domain.BookInfo2
import domain.MediaInfo
import domain.ReadingProgress
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * One of the member's loans: the record lent, its dates and whether it may be renewed again; the
 * bookshelf's loan (velvitro.reader.domain.bookshelf.Loan). [rssRhId] names the issue of a periodical
 * lent; [bookInfo] is the opened checkout (its copy, chapters and licence), once the loan was opened.
 */
data class BookEntity(
    val id: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val issueDate: String,
    val startDate: String,
    val endDate: String,
    val renewals: Int,
    val renewable: Boolean,
    val status: String,
    val rssRhId: String = "",
    var bookInfo: BookInfo? = null,
) {
    /** The record with the issue lent ([rssRhId]), as the device keys the loan's local data. */
    val fullRecordId: String get() = if (rssRhId.isNotEmpty()) "${recordId}_$rssRhId" else recordId
    /** The licence of the opened checkout, once the loan was opened. */
    val licenseId: String? get() = bookInfo?.license?.id
    var expirationTime: Long = 0
    var downloadUrl: String = ""

    // What the device keeps of the loan (RoomDataSource.getLoanAllInfo fills it in): the downloaded
    // copy, its files (media), where the member is in it and when it was last read.
    var downloadInfo: BookInfo2? = null
    var mediaInfos: List<MediaInfo>? = null
    var currentChapter: Int = 0
    var currentPosition: Int? = null
    var totalChapters: Int = 0
    var lastReadDate: Long = 0
    var lastReading: ReadingProgress? = null

    fun isEpub(): Boolean = BookInfoFormat(format).isEpubFormat()
    fun isPdf(): Boolean = BookInfoFormat(format).isPdf()
    fun isDownloadable(): Boolean = BookInfoFormat(format).isDownloadable()
    /** An audiobook comes in parts (chapters), kept with its checkout rather than as files. */
    fun isMultipart(): Boolean = BookInfoFormat(format).isAudioBook()
}
