/*
 * The library's calendar events as Gson reads them: the time zone the reply names and its events.
 */
package events

import com.google.gson.annotations.SerializedName

/** The library's events on the member's calendar, in the time zone asked. */
data class CalendarEvents(
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("events") val events: List<CalendarEvent> = emptyList(),
) {
    /**
     * One event. Its start and end dates stay as the server's strings, unparsed here.
     */
    data class CalendarEvent(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("startDate") val startDate: String? = null,
        @SerializedName("endDate") val endDate: String? = null,
        @SerializedName("place") val place: String? = null,
    )
}
