package reading

/** A time the member spent in a title: when it began and ended, and where reading stopped. */
data class ReadingSession(
    val id: String,
    val recordId: String,
    val startTime: Long,
    val endTime: Long,
    val position: String,
    val isSynced: Boolean,
)
