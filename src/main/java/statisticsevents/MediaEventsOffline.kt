package statisticsevents

import analytics.AnalyticsEvent
import com.google.gson.annotations.SerializedName

/** Listening or viewing sessions kept while offline, sent together to the statistics service. */
data class MediaEventsOffline(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("events") val events: List<AnalyticsEvent> = emptyList(),
)
