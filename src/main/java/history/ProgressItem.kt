package history

import com.google.gson.annotations.SerializedName

/** Where the member left a title: how far the member read and when. */
data class ProgressItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bookId") val bookId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("progress") val progress: Float = 0f,
    @SerializedName("date") val date: String? = null,
)
