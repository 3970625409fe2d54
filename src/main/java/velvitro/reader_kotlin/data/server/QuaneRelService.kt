/*
 * Opens a session by POSTing a QuaneRelSessionRequest, and fetches resources from a caller-given
 * address. The @Url parameter lets an absolute address replace the base URL entirely.
 */
package velvitro.reader_kotlin.data.server

import app.quanerel.QuaneRelResourceResponse
import app.quanerel.QuaneRelSession
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import quanerel.QuaneRelSessionRequest

interface QuaneRelService {

    @POST("/v4/sessions")
    suspend fun getQuaneRelSession(@Body request: QuaneRelSessionRequest): QuaneRelSession

    @GET
    suspend fun getQuaneRelResources(@Url url: String): QuaneRelResourceResponse
}
