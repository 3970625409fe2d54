package gamification

import com.google.gson.annotations.SerializedName

/**
 * The rankings the member appears in: of the whole platform and of the member's centre, of all
 * time and of this month, with the names of the members ranked.
 */
data class Ranking(
    @SerializedName("platformAlltime") val platformAlltime: RankingTable? = null,
    @SerializedName("platformMonth") val platformMonth: RankingTable? = null,
    @SerializedName("centerAlltime") val centerAlltime: RankingTable? = null,
    @SerializedName("centerMonth") val centerMonth: RankingTable? = null,
    @SerializedName("usersMap") val usersMap: Map<String, String>? = null,
) {
    data class RankingTable(
        @SerializedName("clientCode") val clientCode: String? = null,
        @SerializedName("center") val center: String? = null,
        @SerializedName("totalUsers") val totalUsers: Int = 0,
        @SerializedName("slots") val slots: List<Slot> = emptyList(),
    )

    data class Slot(
        @SerializedName("user") val user: String? = null,
        @SerializedName("position") val position: Int = 0,
        @SerializedName("score") val score: Int = 0,
    )
}
