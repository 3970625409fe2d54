/*
 * Declares Retrofit endpoints for per-user statistics of readings, audio, video and SCORM content,
 * plus uploads of offline events to the same stats_offline paths that the older statistics
 * interface posts to.
 */
package velvitro.reader.statistics_new.framework.data.server;

import analytics.AnalyticsEvent;
import statisticsevents.MediaEventsOffline;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;
import rx.Observable;

import statisticsresponses.OfflineStatisticsResponse;

public interface StatisticsService {

    /**
     * The GET calls return Single<Object>, so callers get the converter's untyped result and must
     * inspect its shape themselves.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Single<Object> getTotalStatisticsReader(@Query("user") String library);

    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    Single<Object> getStatisticsAudio(@Query("user") String library);

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    Single<Object> getStatisticsVideo(@Query("user") String library);

    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    Single<Object> getStatisticsSCorm(@Query("user") String library);

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Observable<OfflineStatisticsResponse> postEBookEventsOffLine(@Body AnalyticsEvent analyticsEvent);

    /**
     * Audio and video uploads share the MediaEventsOffline body type and differ only in path.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Observable<OfflineStatisticsResponse> postAudioEventsOffLine(@Body MediaEventsOffline analyticsEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Observable<OfflineStatisticsResponse> postVideoEventsOffLine(@Body MediaEventsOffline analyticsEvent);
}
