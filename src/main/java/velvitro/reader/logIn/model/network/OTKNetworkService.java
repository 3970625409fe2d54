package velvitro.reader.logIn.model.network;

import okhttp3.ResponseBody;

import com.google.gson.JsonObject;

import account.LoginResult;



import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for login calls. The form-encoded login methods share one endpoint and differ
 * only in which fields they send, so the server tells the variants apart by field presence. Remote
 * and external calls put their data in the query string, save the remote login's password, which
 * goes in the form body.
 */
public interface OTKNetworkService {

    /**
     * User logged using user library, user id and password
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    Observable<LoginResult> loginOtk(@Field("userId") String userId, @Field("password") String password,
                                                         @Field("library") String accessId);

    /**
     * User logged using user type, user id and password
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    Observable<LoginResult> loginOtkWithUserType(@Field("userId") String userId,
                                                                     @Field("password") String password,
                                                                     @Field("userType") int userType);

    /**
     * Request for otk login with username and password
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    Observable<LoginResult> loginOtkWithoutLibrary(@Field("userId") String userId, @Field("password") String password);

    /**
     * Request for remote otk login with user id, date, hash and password
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/remote")
    Observable<LoginResult> loginRemoteOtkWithoutLibrary(@Query("uid") String uidKey,
                                                                         @Query("date") String dateValue,
                                                                         @Query("hash") String sha256HashValue,
                                                                         @Field("pw") String passValue);

    /**
     * Get the url of external login
     */
    @GET("/opac/api/v2/login/external")
    Call<ResponseBody> getExternalLoginUrl(@Query("type") String type,
                                                         @Query("client") String typeClient,
                                                         @Query("callback") String GET_URL_SUFIX_EXTERNAL_WITHOUT_KEYS);

    /**
     * Login with the data returned by an external provider
     */
    @POST("/opac/api/v2/login/external")
    Observable<LoginResult> postExternalLogin(@Query("type") String GET_URL_SUFIX_EXTERNAL_WITHOUT_KEYS,
                                                              @Query("client") String typeClient,
                                                              @Body JsonObject externalLoginRequest);

    /**
     * Login with the access token of an external provider
     */
    @POST("/opac/api/v2/login/external/refresh")
    Observable<LoginResult> postExternalLoginWithToken(@Query("client") String typeClient,
                                                                       @Query("access_token") String accessToken);
}
