/*
 * Retrofit calls for the audiobook backend: a POST that opens a session from a JSON body, and a
 * GET whose full URL the caller supplies.
 */
package velvitro.reader.quanerel.model.network;

import app.quanerel.QuaneRelResourceResponse;
import app.quanerel.QuaneRelSession;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface QuanerelNetworkService {

    /**
     * GET QUANEREL RESOURCES
     */
    @GET()
    Observable<QuaneRelResourceResponse> getQuanerelResources(@Url String url);

    /**
     * GET QUANEREL SESSION
     */
    @POST("/v4/sessions")
    Observable<QuaneRelSession> getQuanerelSession(@Body SessionRequest sessionRequest);
}
