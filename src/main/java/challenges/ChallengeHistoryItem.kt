package challenges

/** A challenge of the member's history: what it asked, how it ended and when. */
data class ChallengeHistoryItem(
    val id: Int,
    val type: String,
    val title: String,
    val goal: Int,
    val progress: Int,
    val isPersonal: Boolean,
    val status: String,
    val startDate: String,
    val endDate: String,
)
