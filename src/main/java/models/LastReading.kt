package models

import com.google.gson.annotations.SerializedName

/** Where a member left a book, as kept by the partner library's reading service. */
data class LastReading(
    @SerializedName("libraryId") val libraryId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("bookId") val bookId: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("progress") val progress: Float = 0f,
    @SerializedName("date") val date: String? = null,
)
