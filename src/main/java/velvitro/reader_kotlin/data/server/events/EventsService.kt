/*
 * Loads a patron's calendar events; timezone is marked encoded, so the caller must pass it already
 * URL-encoded.
 */
package velvitro.reader_kotlin.data.server.events

import events.CalendarEvents
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsService {

    @GET("/opac/api/v2/patrons/{userId}/events")
    suspend fun getCalendar(
        @Path("userId") userId: String,
        @Query(value = "timezone",encoded = true) timezone: String
    ): CalendarEvents
}
