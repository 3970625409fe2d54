package statistics

import com.google.gson.annotations.SerializedName

/** A visit to a record's external link, reported to the library's statistics. */
data class LinkStatistics(
    @SerializedName("recordId") val recordId: String,
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String,
)
