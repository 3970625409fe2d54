/*
 * Retrofit interface for a patron's profile: reading it as PatronInfo and posting JSON config
 * changes, both keyed by the userId path segment.
 */
package velvitro.reader_kotlin.data.server.patrons

import com.google.gson.JsonObject
import nu.PatronInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PatronsService {

    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsInfo(
        @Path("userId") userId: String,
        @Body personalInfoList: JsonObject
    )

    @GET("/opac/api/v2/patrons/{userId}")
    suspend fun getPatronsInfo(
        @Path("userId") userId: String
    ): PatronInfo

    /**
     * Posts to the same config endpoint as postPatronsInfo, so only the JSON body the caller
     * builds tells the two requests apart.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsAutoAcceptHold(
        @Path("userId") userId: String,
        @Body personalInfoList: JsonObject
    )
}
