package statistics

/**
 * The statistics of one session with a title (opened at [dateOpenStored], last reported at
 * [dateCloseStored], epoch milliseconds): the loan and record, the share reached and the last
 * chapter, whether it was listened to ([isAudio]) or watched ([isVideo]), its length and whether
 * the title is a free one.
 */
data class RankingNavigationDirections(
    val id: Long,
    val categoryNames: String,
    val dateOpenStored: Long,
    val dateCloseStored: Long,
    val loanId: String,
    val recordId: String,
    val percentage: Double,
    val lastChapterRead: String,
    val isAudio: Boolean,
    val isVideo: Boolean,
    val duration: Long = 0L,
    val isFree: Boolean = false,
)
