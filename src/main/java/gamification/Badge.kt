package gamification

import com.google.gson.annotations.SerializedName

/** A badge the member can win: its goal, the member's progress towards it and how often it was won. */
data class Badge(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("category") val category: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("iconPng") val iconPng: String? = null,
    @SerializedName("iconSvg") val iconSvg: String? = null,
    @SerializedName("goal") val goal: Int = 0,
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("timesWon") val timesWon: Int = 0,
)
