package velvitro.reader.main.model.network;

import com.google.gson.JsonObject;

import java.util.List;


import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.MenuItem2;
import velvitro.reader.main.model.network.response.SessionToken;

import tutors.PatronTutor;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for library configuration, footer, token, tutor and translation requests.
 */
public interface LibraryOTKNetworkService {

    /**
     * Get the application configuration of libraries user log in
     */
    @GET("/opac/api/v2/configuration")
    Observable<AppConfig> getConfiguration(@Query("locale") String locale);

    /**
     * Get the application configuration for a logged in patron
     */
    @GET("/opac/api/v2/configuration")
    Observable<AppConfig> getConfigurationWithSession(@Query("locale") String locale, @Query("patronId") String patronId);

    /**
     * Get the application footer links
     */
    @GET("/opac/api/v2/footer")
    Observable<List<MenuItem2>> getFooter();

    /**
     * Gets the currently logged in users Token
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    Observable<SessionToken> updateToken(@Header("Authorization") String authorization,
                                                        @Field("grant_type") String grantType);

    /**
     * Gets the tutors associated with the user
     */
    @GET("/opac/api/v2/patrons/{userId}/tutors")
    Observable<List<PatronTutor>> getUserTutors(@Path("userId") String userId);

    /**
     * Loads the translation file whose name is the locale, for example "es" fetching
     * /assets/i18n/es.json.
     */
    @GET("/assets/i18n/{locale}.json")
    Observable<JsonObject> getAssets(@Path("locale") String locale);
}
