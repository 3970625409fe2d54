package challenges

import com.google.gson.annotations.SerializedName

/** The member's challenges (all, or one page of the history), with the active ones apart. */
data class ChallengeList(
    @SerializedName("challenges") val challenges: List<ActiveChallenge> = emptyList(),
    @SerializedName("active") val active: List<ActiveChallenge> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
