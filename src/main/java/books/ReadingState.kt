package books

/**
 * Where a borrowed title stands on this device once its file is fetched: its record, the file it
 * was saved to and that file's size in bytes.
 */
data class ReadingState(
    val bookRecord: BookRecord?,
    val filePath: String?,
    val fileSize: Long = 0L,
)
