/*
 * Declares Retrofit endpoints that fetch a user's reading statistics and upload offline-collected
 * reading, audio and video events; each request runs only when its Observable is subscribed.
 */
package velvitro.reader.statistics.model.network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import statisticsrequests.MediaEventsRequest;
import statisticsrequests.ReaderEventsRequest;

import statisticsresponses.OfflineStatisticsResponse;
import statisticsresponses.ReaderStatisticsResponse;

public interface StatisticsService {

    /**
     * The leading slash makes each path absolute, so it replaces any path segment of the Retrofit
     * base URL and keeps only its host.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Observable<ReaderStatisticsResponse> getTotalStatisticsReader(@Query("user") String library);

    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Observable<OfflineStatisticsResponse> postOfflineStatisticsEventAudio(@Body MediaEventsRequest eventAudioRequest);

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Observable<OfflineStatisticsResponse> postOfflineStatisticsEventReader(@Body ReaderEventsRequest eventsRequest);

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Observable<OfflineStatisticsResponse> postOfflineStatisticsEventVideo(@Body MediaEventsRequest eventVideoRequest);
}
