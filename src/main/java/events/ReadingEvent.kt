package events

/**
 * A reading or listening session kept on the device until it is sent: the record and copy, when it
 * started and how long it lasted, and whether it was audio, video or text.
 */
data class ReadingEvent(
    val id: String,
    val recordId: String,
    val mediaId: String,
    val userId: String,
    val startTime: Long,
    val duration: Long,
    val position: String,
    val isAudio: Boolean,
    val isVideo: Boolean,
)
