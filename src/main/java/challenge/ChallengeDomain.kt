package challenge

/** A reading challenge the member has taken on: its goal, how far the member got, and its dates. */
data class ChallengeDomain(
    val id: Int,
    val challengeId: Int?,
    val type: String,
    val title: String,
    val goal: Int,
    val frequency: String,
    val isPersonal: Boolean,
    val startDate: String,
    val endDate: String,
    val progress: Int,
    val percentage: Int,
    val status: String,
    val isActive: Boolean,
)
