package books

import results.CheckoutResult

/**
 * A borrowed title kept on this device: the record it belongs to, the resource (the file or the
 * stream) the library lends, how it is read, where it comes from and, for a streamed title, the
 * ids of the pieces it is streamed in; once downloaded, the file and its size in bytes.
 */
data class BookRecord(
    val bookId: String,
    val resourceId: String,
    val format: Format?,
    val url: String? = null,
    val filePath: String? = null,
    val streams: List<String> = emptyList(),
    val fileSize: Long = 0L,
) {

    /**
     * The title a checkout lent: the record, the loan as its resource, the loan's format and the
     * address its file is fetched from.
     */
    constructor(result: CheckoutResult) : this(
        bookId = result.recordId ?: result.checkout?.recordId.orEmpty(),
        resourceId = (result.checkout?.checkoutId ?: result.id).toString(),
        format = Format.values().firstOrNull { it.name == result.checkout?.format },
        url = result.downloadUrl ?: result.url,
    )

    /** The title's state kept on this device (what its file says of it), or a fresh one. */
    fun getInfo(): Info = Info(BookStore().getReadingState(bookId) ?: ReadingState(this, filePath, fileSize))

    class Info(val readingState: ReadingState)

    /** The licence the title is lent under, read from its format's code (a free title's code says so). */
    fun getLicense(): velvitro.reader.library.model.dao.enums.BookInfoFormat =
        velvitro.reader.library.model.dao.enums.BookInfoFormat(format?.name.orEmpty())

    /** Read as an ebook, the library's main format. */
    fun isPrimary(): Boolean = format == Format.EBOOK || format == Format.EBOOK_STREAMING

    /** Read as a PDF. */
    fun isSecondary(): Boolean = format == Format.PDF || format == Format.PDF_STREAMING

    /** How a title is read: downloaded whole, or streamed from the library's server. */
    enum class Format {
        EBOOK,
        PDF,
        AUDIOBOOK,
        VIDEO,
        MAGAZINE,
        EBOOK_STREAMING,
        PDF_STREAMING,
        AUDIOBOOK_STREAMING,
        VIDEO_STREAMING;

        fun isStreaming(): Boolean = name.endsWith("_STREAMING")
    }
}
