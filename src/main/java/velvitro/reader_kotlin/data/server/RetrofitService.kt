/*
 * Declares the main suspend Retrofit API for the catalogue and patron account: login and token
 * refresh, configuration, record search and detail, loans and renewals, favorites, gamification,
 * invitations and external login. Several endpoints are declared more than once, with different
 * parameters or a different decoded type, so callers pick the overload that matches what they send
 * or expect. Calls returning Response hand non-2xx replies back for the caller to inspect; the
 * rest throw HttpException on them. Every path given in an annotation starts with a slash, so it
 * resolves from the host root of the base URL.
 */
package velvitro.reader_kotlin.data.server

import account.ClientLibrary2
import account.LoginResult
import account.TokenRefresh
import rss.RssItems
import invitations.Invitation
import invitations.InvitationForward
import invitations.InvitationResult
import carousel.Carousel
import com.google.gson.JsonObject
import bookclub.BookClubLoginResult
import configuration.Configuration2
import velvitro.reader.main.model.network.response.FeatureConfig
import velvitro.reader.main.model.network.response.SessionToken
import statistics.LinkStatistics
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import sharing.InvitationRequest
import results.CheckoutResult
import results.PurchaseSuggestionResult
import results.SearchResult
import models.AnnotationRaw
import models.ItemRaw
import models.Loan
import models.RecordMediaInfo
import vu.GetUserPictureResponse
import ij.FavoriteRecord
import favorites.PaginatedFavorites
import gamification.Badge
import gamification.Ranking
import gamification.ScoreDetail

interface RetrofitService {

    /**
     * Sends userId and password as a form-encoded body. The two overloads below post to the same
     * address and add one more field, library or userType.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtk(@Field("userId") userId: String, @Field("password") password: String): LoginResult

    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithLibrary(@Field("userId") userId: String, @Field("password") password: String, @Field("library") library: String): LoginResult

    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithUserType(@Field("userId") userId: String, @Field("password") password: String, @Field("userType") userType: Int): LoginResult

    /**
     * uid, date and hash go in the query string; the password goes in the form body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/remote")
    suspend fun loginRemote(@Query("uid") uid: String, @Query("date") date: String, @Query("hash") hash: String, @Field("pw") password: String): LoginResult

    /**
     * The Authorization header carries credentials exactly as passed, so the caller must build the
     * full header value. grant_type goes in the form body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    suspend fun refreshToken(@Header("Authorization") credentials: String, @Field("grant_type") grantType: String): SessionToken

    /**
     * getConfiguration, getConfigurationWithSessions and getParams all request this address. The
     * second adds patronId, and getParams decodes the same reply into FeatureConfig instead of
     * Configuration2.
     */
    @GET("/opac/api/v2/configuration")
    suspend fun getConfiguration(@Query("locale") locale: String): Configuration2

    @GET("/opac/api/v2/configuration")
    suspend fun getConfigurationWithSessions(@Query("locale") locale: String, @Query("patronId") patronId: String): Configuration2

    /** The configuration's feature switches and page addresses, as AppPreferences keeps them (its params). */
    @GET("/opac/api/v2/configuration")
    suspend fun getParams(@Query("locale") locale: String): FeatureConfig

    /**
     * The static showExperiences=true stays in the path and Retrofit appends the other parameters
     * after it, e.g. collections?showExperiences=true&patronId=p&locale=es.
     */
    @GET("/opac/api/v2/records/collections?showExperiences=true")
    suspend fun getCarrousel(@Query("patronId") patron: String, @Query("locale") lang: String): List<Carousel>

    /**
     * A null patronId is left out of the query string. Every other parameter is always sent, with
     * the booleans written as true or false.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    suspend fun getSearchByFilter(@Query("limit") maxResults: Int,
                                     @Query("offset") offset: Int,
                                     @Query("order") sort: String,
                                     @Query("facets") filters: String,
                                     @Query("lists") lists: Boolean,
                                     @Query("faceted") facetted: Boolean,
                                     @Query("patronId") patronId: String?,
                                     @Query("excludeNonLeRecords") excludeNonLE: Boolean): SearchResult

    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordBook(@Path("recordId") id: String): AnnotationRaw

    /**
     * Each entry of params becomes one query parameter. getRecordMediaInfo requests the same
     * address with fixed format and rssRhId parameters and decodes a list instead.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordInfo(@Path("recordId") recordId: String, @QueryMap params: java.util.HashMap<String, String>): ItemRaw

    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordMediaInfo(@Path("recordId") recordId: String, @Query("format") deviceType: String, @Query("rssRhId") rssRhId: String): List<RecordMediaInfo>

    @GET("/ClientId/byApp")
    suspend fun getClientLibrariesFilter(@Query("app") application: String): List<ClientLibrary2>

    @GET("/opac/api/v2/login/bookclub")
    suspend fun getURLBookClub(@Query("patronId") patron: String): Response<BookClubLoginResult>

    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(@Path("userId") userId: String, token: String): String

    /**
     * When client is omitted, Kotlin fills in "app" before the call reaches Retrofit. Both tokens
     * travel as query parameters, while the overload below sends no parameters at all.
     */
    @GET("/opac/api/v2/logout")
    suspend fun logout(@Query("access_token") accessToken: String, @Query("refresh_token") refreshToken: String, @Query("client") client: String 	= "app"): Response<BookClubLoginResult>

    @GET("/opac/api/v2/logout")
    suspend fun logout(): Response<BookClubLoginResult>

    /**
     * url replaces the base URL, and a relative one is resolved against it. format, redirect and
     * extractUrl are appended to it, and the reply is kept as a raw Gson JsonObject.
     */
    @GET
    suspend fun getHTMLFiles(@Url url: String?, @Query("format") format: String, @Query("redirect") redirect: String, @Query("extractUrl") extractUrl: String): JsonObject

    @GET("/opac/api/v2/records/{recordId}/items")
    suspend fun getRssItems(@Path("recordId") recordId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): RssItems

    /**
     * Unit discards the reply body, so only the status matters: a non-2xx reply throws, anything
     * else returns normally.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(@Query("code") code: String): Unit

    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites")
    suspend fun getFavorites(@Path("patronId") patronId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): PaginatedFavorites

    /**
     * deleteFavoriteRecord and deleteAllFavorites send this same DELETE. They differ only in the
     * resourceId query parameter, which the second call omits.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(@Path("patronId") id: String, @Query("resourceId") resourceId: String) : List<AnnotationRaw>

    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(@Path("patronId") id: String) : List<AnnotationRaw>

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    suspend fun getScoreDetail(@Path("userId") userId: String, @Query("month") month: String): ScoreDetail

    @GET("/opac/api/v2/patrons/{patronId}/ranking")
    suspend fun getRanking(@Path("patronId") patronId: String): Ranking

    @GET("/opac/api/v2/patrons/{userId}/badges")
    suspend fun getBadges(@Path("userId") userId: String): List<Badge>

    @GET("/opac/api/v2/picture")
    suspend fun getUserPicture(@Query("userId") userId: String): GetUserPictureResponse

    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<Invitation>

    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(@Body invitationRequest: InvitationRequest): InvitationResult

    /**
     * invitationId is an Int written into the path in decimal, e.g. 42 gives
     * /opac/api/v2/invitations/forward/42.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(@Path("invitationId") invitationId: Int): InvitationForward

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    suspend fun getLoansRecord(@Path("userId")  userId: String): List<Loan>

    /**
     * Renews a loan with patronId as the only form field. The overload below sends the same
     * request plus an OAuth-Token header.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(@Field("patronId") patronId: String, @Path("checkoutId") checkoutId: Int): Loan

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(@Header("OAuth-Token") oauthToken: String,
                                  @Field("patronId") patronId: String,
                                  @Path("checkoutId") checkoutId: Int)
    : Loan

    /**
     * The argument order here is checkoutId then patronId, the reverse of postCheckOutRenew,
     * although the request shape is alike.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    suspend fun postReturnCheckout(@Path("checkoutId") checkoutId: Int, @Field("patronId") patronId: String) : CheckoutResult

    /**
     * Each params entry becomes one form field of the checkout body. The overload below adds an
     * oauthToken header.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(@Path("recordId") recordId: String, @FieldMap params: HashMap<String, String>): CheckoutResult

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(@Header("oauthToken") oauthToken: String,
                                 @Path("recordId") recordId: String,
                                 @FieldMap params: HashMap<String, String>)
    : CheckoutResult

    /**
     * Checks out one item rhid inside a record. As with postCheckoutLoan, this overload adds an
     * oauthToken header and the next one omits it.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss (@Header("oauthToken") oauthToken: String,
                                     @Path("recordId") recordId: String,
                                     @Path("rhid") rhid: String,
                                     @FieldMap params: HashMap<String, String>)
    : CheckoutResult

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss ( @Path("recordId") recordId: String,
                                      @Path("rhid") rhid: String,
                                      @FieldMap params: HashMap<String, String>)
    : CheckoutResult

    /**
     * The LinkStatistics body is serialized by the converter, and the reply body is decoded as a
     * Boolean.
     */
    @POST("/opac/api/v2/records/statistics/generic")
    suspend fun postExternalLink(@Body linkStatistics: LinkStatistics): Boolean

    /**
     * Returns Response<Unit> so the caller checks the status itself. No exception is raised for a
     * non-2xx reply.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(@Field("identifier") identifier: String): Response<Unit>

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(@Path("userId") userId: String): List<PurchaseSuggestionResult>

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(@Path("userId") userId: String, @Path("id") id: Int) : PurchaseSuggestionResult

    /**
     * Updates the patron record with a free-form JsonObject body and decodes the reply as a
     * LoginResult.
     */
    @PUT("/opac/api/v2/patrons/{patronId}")
    suspend fun putDeleteAccount(@Path("patronId") patronId: String, @Body request: JsonObject) : LoginResult

    /**
     * Both headers take their values straight from the arguments, so X-Forwarded-For carries
     * whatever address the caller passes. type and client go in the query, and request is the JSON
     * body.
     */
    @POST("/opac/api/v2/login/external")
    suspend fun postExternalLogin(@Header("X-Username") username: String,
                                  @Header("X-Forwarded-For") ip: String,
                                  @Query("type") type: String,
                                  @Query("client") origin: String,
                                  @Body request: JsonObject) : LoginResult

    /**
     * The refresh token travels in the query string, while request is sent as the JSON body.
     */
    @POST("/opac/api/v2/login/external/refresh")
    suspend fun postRefreshExternalToken(@Query("client") origin:String,
                                         @Query("refresh_token") refreshToken: String,
                                         @Body request: JsonObject)
    : TokenRefresh

    /**
     * Returns Response so a non-2xx reply reaches the caller without an exception. type, callback
     * and client make up the query.
     */
    @GET("/opac/api/v2/login/external")
    suspend fun getExternalLoginUrl(@Query("type") type: String,
                                    @Query("callback") callback: String,
                                    @Query("client") origin: String)
    : Response<BookClubLoginResult>
}
