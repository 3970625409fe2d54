package offline

/** A title downloaded to the device: the record, where its file is, its size and when it came. */
data class OfflineBook(
    val recordId: String,
    val title: String,
    val format: String,
    val path: String,
    val size: Long,
    val downloadedAt: Long,
)
