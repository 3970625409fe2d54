package scores

/** One line of the member's score of a month: the kind of activity, how many times, and its points. */
data class ScoreType(
    val type: String,
    val count: Int,
    val points: Int,
)
