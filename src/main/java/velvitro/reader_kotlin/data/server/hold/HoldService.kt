/*
 * Lists a patron's holds, places a hold on a record and cancels a hold by its id. Hold requests
 * post form fields built from the caller's map, one field per entry.
 */
package velvitro.reader_kotlin.data.server.hold

import holds.HoldRequestResult
import holds.HoldResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HoldService {
    
    /**
     * A null offset or limit is left out of the query entirely.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path("userId") userId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): List<HoldResult>

    /**
     * Same request as the overload below, with an OAuth-Token header added.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Header("OAuth-Token") oAuthToken: String,
        @Path("recordId") recordId: String,
        @FieldMap fields: HashMap<String, String>
    ): HoldRequestResult

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Path("recordId") recordId: String,
        @FieldMap fields: HashMap<String, String>
    ): HoldRequestResult

    /**
     * The hold id goes in the path, and the request has no body.
     */
    @POST("/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(
        @Path("holdId") holdId: String,
    ): HoldResult
}
