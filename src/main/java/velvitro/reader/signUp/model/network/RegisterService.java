/*
 * Retrofit requests for the sign-up flow, each returning an RxJava Observable.
 */
package velvitro.reader.signUp.model.network;

import java.util.List;

import velvitro.reader.main.model.network.response.AppConfig;

import velvitro.reader.signUp.model.network.request.SignUpRequestField;

import app.model2.AddressRecord;

import app.model2.UserStatus;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Requests used by the sign up flow: code validation, registration, RUT lookup and postal code validation
 */
public interface RegisterService {

    /**
     * Void means only success or error matters, and the response body is ignored.
     */
    @GET("/opac/api/v2/code/validate")
    Observable<Void> getValidateCode(@Query("code") String code);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the others resolve from the host root.
     */
    @POST("opac/api/v2/register")
    Observable<UserStatus> postRegister(@Query("code") String code, @Query("multipleId") String multipleId, @Body List<SignUpRequestField> signUpRequest);

    @GET("/opac/api/v2/login/get-info-rut")
    Observable<List<AppConfig.RegisterOption>> getInfoRUT(@Query("rut") String rut, @Query("multipleId") int multipleId);

    /**
     * The caller passes the whole URL, which replaces the base URL for this request.
     */
    @GET
    Observable<AddressRecord> getValidateCodePostal(@Url String url);
}
