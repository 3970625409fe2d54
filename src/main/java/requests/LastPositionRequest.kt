package requests

import com.google.gson.annotations.SerializedName

/** Where the member is in a streamed title, sent to update the position kept for it. */
data class LastPositionRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("position") val position: Long,
    @SerializedName("chapter") val chapter: Int = 0,
    @SerializedName("duration") val duration: Long = 0,
)
