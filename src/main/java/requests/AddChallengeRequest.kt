package requests

import com.google.gson.annotations.SerializedName

/**
 * A reading challenge the member takes on: a proposed one ([challengeId]) or a personal one, of
 * [challengeType], reading [challengeLoan] titles in the [category] period; a personal one has its own
 * [title].
 */
data class AddChallengeRequest(
    @SerializedName("challengeId") val challengeId: String?,
    @SerializedName("challengeType") val challengeType: String,
    @SerializedName("challengeLoan") val challengeLoan: Int,
    @SerializedName("category") val category: String,
    @SerializedName("congratulations") val congratulations: Long,
    @SerializedName("title") val title: String? = null,
)
