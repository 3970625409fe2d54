package app.domain.challenges

import domain.ChallengeType
import domain.Frequency

/** A reading challenge the member is taking part in now: its goal, how far the member is and when it ends. */
data class ActiveChallengeModel(
    val id: String,
    val name: String,
    val type: ChallengeType,
    val frequency: Frequency,
    val target: Int,
    val progress: Int,
    val startDate: Long,
    val endDate: Long,
)
