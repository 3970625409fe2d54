package domain

/**
 * Where the member is in a title: the record, the position and chapter in it (as the reader or
 * player writes them), the share read and when; the rest tells which device, library and copy
 * (media) it belongs to and whether the server has it already.
 */
data class ReadingProgress(
    val recordId: String,
    val id: String,
    val timestamp: Long,
    val position: String,
    val chapter: String,
    val percent: Double,
) {
    var mediaId: String = ""
    var contextReadingPoint: String = ""
    var userId: String = ""
    var libraryId: String = ""
    var isSynced: Boolean = false
    var deviceId: String = ""
    /** The format of the copy (ebook, audiobook, video ...) the position is in. */
    var format: String = ""
}
