/*
 * Retrofit interface for reading and updating a patron's settings, with the patron id in the path
 * and an RxJava Observable for each result. Two methods post to the same config endpoint: one
 * sends a typed PatronInfo and one sends a raw JsonObject, so callers can send partial fields.
 */
package velvitro.reader.settings.model.network;

import java.util.List;

import com.google.gson.JsonObject;

import nu.PatronInfo;

import tutors.PatronTutor;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PatronsConfigService {

    @GET("/opac/api/v2/patrons/{userId}")
    Observable<PatronInfo> getPatronsInfo(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/config")
    Observable<PatronInfo> postPatronsInfo(@Path("userId") String userId, @Body PatronInfo patronInfo);

    /**
     * Sends the chosen tutor ids as a JSON array and gets back the resulting tutor list.
     */
    @POST("/opac/api/v2/patrons/{userId}/tutors/set")
    Observable<List<PatronTutor>> postPatronsTutors(@Path("userId") String userId, @Body List<String> tutorsId);

    @POST("/opac/api/v2/patrons/{userId}/config")
    Observable<PatronInfo> postPatronsInfoJsonObject(@Path("userId") String userId, @Body JsonObject jsonObject);

}
