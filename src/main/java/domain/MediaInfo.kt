package domain

/**
 * One copy (media) of a title kept on the device: a file or stream of the record in one format,
 * its chapters, size, download state and the licence that unlocks it.
 */
data class MediaInfo(
    val id: String,
    val name: String,
    val recordId: String,
    val format: String,
    val url: String,
    val chapterCount: Int,
    val mediaId: String,
    val title: String,
    val size: Long,
    val isDownloaded: Boolean,
    val downloadedAt: Long,
    val checksum: String,
    val isEncrypted: Boolean,
    val licenseId: String,
    val isAvailable: Boolean,
)
