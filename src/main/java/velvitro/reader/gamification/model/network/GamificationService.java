/*
 * Declares the Retrofit endpoints for a patron's gamification data, each returning an RxJava
 * Observable that sends the request when subscribed. userId fills the {userId} path segment, or a
 * query parameter for the picture call.
 */
package velvitro.reader.gamification.model.network;

import com.google.gson.JsonObject;

import java.util.List;


import velvitro.reader.gamification.model.network.response.BadgeResponse;
import velvitro.reader.gamification.model.network.response.PictureResponse;
import velvitro.reader.gamification.model.network.response.RankingResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GamificationService {

	@GET("/opac/api/v2/picture")
	Observable<PictureResponse> getColorByUser(@Query("userId") String userId);

	@GET("/opac/api/v2/patrons/{userId}/ranking")
	Observable<RankingResponse> getRanking(@Path("userId") String userId);

	@GET("/opac/api/v2/patrons/{userId}/badges")
	Observable<List<BadgeResponse>> getBadges(@Path("userId") String userId);

	@GET("/opac/api/v2/patrons/{userId}/scoreDetail")
	Observable<JsonObject> getRankingPoint(@Path("userId") String userId);

	/**
	 * Same endpoint as getRankingPoint, with a month query parameter added. Both return the raw
	 * JSON body as a JsonObject.
	 */
	@GET("/opac/api/v2/patrons/{userId}/scoreDetail")
	Observable<JsonObject> getRankingPointMonth(@Path("userId") String userId, @Query("month") String month);
}
