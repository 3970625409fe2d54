package models

import com.google.gson.annotations.SerializedName

/** The position kept for a member in a streamed title (media player). */
data class LastListening(
    @SerializedName("id") val id: String? = null,
    @SerializedName("mediaId") val mediaId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("position") val position: Long = 0,
    @SerializedName("chapter") val chapter: Int = 0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("date") val date: String? = null,
)
