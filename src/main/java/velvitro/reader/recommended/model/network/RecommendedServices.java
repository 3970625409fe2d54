/*
 * Declares a Retrofit endpoint that fetches a patron's recommendation list, with experiences
 * included, as an RxJava Observable of items.
 */
package velvitro.reader.recommended.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

import recommendations.RecommendationItem;

public interface RecommendedServices {

    @GET("/opac/api/v2/patrons/{patronId}/recommendations?showExperiences=true")
    Observable<List<RecommendationItem>> recommended(@Path("patronId") String patronId);
}
