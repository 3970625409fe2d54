package ev

import com.google.gson.annotations.SerializedName

/** A member's reading totals for ebooks, as the statistics service sums them. */
data class EbookStatistics(
    @SerializedName("user") val user: String? = null,
    @SerializedName("totalSeconds") val totalSeconds: Long = 0,
    @SerializedName("totalPages") val totalPages: Long = 0,
    @SerializedName("totalSessions") val totalSessions: Int = 0,
    @SerializedName("totalTitles") val totalTitles: Int = 0,
    @SerializedName("items") val items: List<Item> = emptyList(),
    @SerializedName("hours") val hours: List<Int> = emptyList(),
) {
    /** The time spent on one title, its first and last use and the pages read. */
    data class Item(
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("seconds") val seconds: Long = 0,
        @SerializedName("startDate") val startDate: String? = null,
        @SerializedName("endDate") val endDate: String? = null,
        @SerializedName("pages") val pages: Long = 0,
    )
}
