package mediaposition

import com.google.gson.annotations.SerializedName

/** The position kept for a member in a media title: sent and answered in this shape. */
data class MediaPosition(
    @SerializedName("id") val id: String? = null,
    @SerializedName("mediaId") val mediaId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("position") val position: Long = 0,
    @SerializedName("chapter") val chapter: Int = 0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("date") val date: String? = null,
)
