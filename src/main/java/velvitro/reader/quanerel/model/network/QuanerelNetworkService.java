package velvitro.reader.quanerel.model.network;

import audiobook.CheckoutDetailsRaw;
import audiobook.DownloadRequest;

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
    Observable<CheckoutDetailsRaw> getQuanerelResources(@Url String url);

    /**
     * GET QUANEREL SESSION
     */
    @POST("/v4/sessions")
    Observable<DownloadRequest> getQuanerelSession(@Body SessionRequest sessionRequest);
}
