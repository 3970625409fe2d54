package books

/**
 * A borrowed title kept on this device: the record it belongs to, the resource (the file or the
 * stream) the library lends, how it is read, where it comes from and, for a streamed title, the
 * ids of the pieces it is streamed in.
 */
data class BookRecord(
    val bookId: String,
    val resourceId: String,
    val format: Format?,
    val url: String? = null,
    val filePath: String? = null,
    val streams: List<String> = emptyList(),
) {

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
