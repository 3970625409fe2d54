package challenges

import com.google.gson.annotations.SerializedName

/** A reading challenge (proposed by the library or taken by the member) and how far it has got. */
data class ActiveChallenge(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("challengeId") val challengeId: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("goal") val goal: Int = 0,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("personal") val personal: Boolean = false,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("percentage") val percentage: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("active") val active: Boolean = false,
)
