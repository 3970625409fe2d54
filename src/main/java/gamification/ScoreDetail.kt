package gamification

import com.google.gson.annotations.SerializedName

/** The member's points of a month: the total and, for each kind of action, how many and the points. */
data class ScoreDetail(
    @SerializedName("month") val month: String? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("items") val items: List<ScoreItem> = emptyList(),
) {
    data class ScoreItem(
        @SerializedName("type") val type: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("points") val points: Int = 0,
    )
}
