package ev

import com.google.gson.annotations.SerializedName

/** A member's totals for audio, video or SCORM titles, as the statistics service sums them. */
data class MediaStatistics(
    @SerializedName("user") val user: String? = null,
    @SerializedName("totalSeconds") val totalSeconds: Long = 0,
    @SerializedName("totalSessions") val totalSessions: Int = 0,
    @SerializedName("totalTitles") val totalTitles: Int = 0,
    @SerializedName("items") val items: List<EbookStatistics.Item> = emptyList(),
    @SerializedName("hours") val hours: List<Int> = emptyList(),
)
