package results

import com.google.gson.annotations.SerializedName

/** A title the member suggested the library should buy, and where the suggestion stands. */
data class PurchaseSuggestionResult(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("date") val date: String? = null,
)
