package requests

import com.google.gson.annotations.SerializedName

/** A bookmark (cue) the member puts at a position of a streamed title. */
data class CueRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("position") val position: Long,
    @SerializedName("chapter") val chapter: Int = 0,
    @SerializedName("title") val title: String? = null,
)
