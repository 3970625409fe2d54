package app.domain.challenges

/** A reading challenge the member is taking part in now: its goal, how far the member is and when it ends. */
data class ActiveChallengeModel(
    val id: Int,
    val title: String,
    val type: String,
    val goal: Int,
    val frequency: String,
    val progress: Int,
    val percentage: Int,
    val startDate: String,
    val endDate: String,
    val status: String,
)
