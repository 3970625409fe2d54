/*
 * Retrofit interface for usage statistics: per-user GETs read totals for scorm, audio, video and
 * ebook reading, and POSTs upload events recorded offline. Audio and video events share the
 * MediaEventsOffline body, while ebook events are sent as an AnalyticsEvent.
 */
package velvitro.reader_kotlin.data.server.statistics

import analytics.AnalyticsEvent
import statisticsevents.MediaEventsOffline
import ev.EbookStatistics
import ev.MediaStatistics
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StatisticsService {
    /**
     * The id is sent as the user query parameter, not as a path segment.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    suspend fun getStatisticsScorm(
        @Query("user") userId: String
    ): MediaStatistics

    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    suspend fun getStatisticsAudio(
        @Query("user") userId: String
    ): MediaStatistics

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    suspend fun getStatisticsVideo(
        @Query("user") userId: String
    ): MediaStatistics

    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    suspend fun getStatisticsEbook(
        @Query("user") userId: String
    ): EbookStatistics


    /**
     * Returning Response<Unit> lets the caller check the status code, because Retrofit does not
     * throw for non-2xx replies here.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    suspend fun postEBookEventsOffLine(
        @Body request: AnalyticsEvent
    ): Response<Unit>

    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    suspend fun postAudioEventsOffLine(
        @Body request: MediaEventsOffline
    ): Response<Unit>

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    suspend fun postVideoEventsOffLine(
        @Body request: MediaEventsOffline
    ): Response<Unit>


}
