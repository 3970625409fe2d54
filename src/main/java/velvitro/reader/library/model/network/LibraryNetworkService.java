/*
 * Declares the form-encoded POSTs that borrow or hold a record and one GET for a loan's images,
 * each answering with a single reply. In every POST the map's entries are sent as further form
 * fields beside the named ones, so callers put any extra options there. The RSS checkout puts the
 * item id into the URL path, while the RSS hold posts to the plain hold URL and sends the item id
 * as a form field instead.
 */
package velvitro.reader.library.model.network;

import java.util.List;
import java.util.Map;

import holds.HoldRequestResult;

import mi.ImageInfo;

import results.CheckoutResult;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit endpoints for borrowing and holding a record. Each request has an account-scoped form,
 * which names the patron it is made for, and a plain form without it. The RSS forms name the
 * record's item (rhid).
 */
public interface LibraryNetworkService {
    /**
     * The patronId field is added first and the map's entries after it; a map that also holds
     * patronId would send that field twice.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<CheckoutResult> requestCheckout(@Field("patronId") String accountId, @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<CheckoutResult> requestCheckout(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Here rhid is a path segment, so a null or empty rhid cannot build a valid URL, unlike the
     * RSS hold, where it is only a form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    Single<CheckoutResult> requestCheckoutRss(@Field("patronId") String accountId, @Path("recordId") String recordId, @Path("rhid") String rhid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    Single<CheckoutResult> requestCheckoutRss(@Path("recordId") String recordId, @Path("rhid") String rhid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldRequestResult> requestHold(@Field("patronId") String accountId, @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldRequestResult> requestHold(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Same URL as requestHold; only the extra rhid form field tells the server which item of the
     * feed is meant.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldRequestResult> requestHoldRSS(@Field("patronId") String accountId, @Path("recordId") String recordId, @Field("rhid") String rhid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldRequestResult> requestHoldRSS(@Path("recordId") String recordId, @Field("rhid") String rhid, @FieldMap Map<String, String> params);

    /**
     * Not form-encoded, so no body is sent; the epub id alone, placed in the path, picks the loan.
     */
    @GET("/opac/api/v2/loans/{epubId}/images")
    Single<List<ImageInfo>> getLoanStreamImage(@Path("epubId") String epubId);
}
