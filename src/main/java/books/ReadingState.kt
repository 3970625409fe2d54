package books

/**
 * Where a borrowed title stands on this device once its file is fetched: its record, the file it
 * was saved to and that file's size in bytes.
 */
data class ReadingState(
    val bookRecord: BookRecord?,
    val filePath: String?,
    val fileSize: Long = 0L,
) {
    /** What the file itself says of the title (a PDF's metadata), filled in when it is first opened. */
    var bookId: String = bookRecord?.bookId.orEmpty()
    var title: String = ""
    var author: String = ""
    var producer: String = ""

    /** The title shown over the pages. */
    val chapterTitle: String get() = title

    /** The covers saved for the title. */
    var covers: List<String> = emptyList()
}
