package app.model

import com.google.gson.annotations.SerializedName

/** A book club the member can join, as the book club carousel shows it. */
data class BookClubExperience(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
)
