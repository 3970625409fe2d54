/*
 * Declares the Retrofit endpoints for a media item's saved playback position and its cues. Every
 * call is a suspend function keyed by mediaId. The paths have no leading slash, so Retrofit
 * resolves them under the base URL's own path rather than at the host root.
 */
package velvitro.reader_kotlin.data

import cue.CueDeleteResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import requests.CueRequest
import requests.LastPositionRequest
import mediaposition.MediaPosition

interface NubePlayerService {

    /**
     * Returns the position stored for this mediaId and userId. On a non-2xx reply Retrofit throws
     * instead of returning.
     */
    @GET("media/{mediaId}/position")
    suspend fun getLastListening(@Path("mediaId") mediaId: String, @Query("userId") userId: String): MediaPosition

    /**
     * Updates an existing position addressed by positionId with a LastPositionRequest body.
     * postLastListening instead posts a whole MediaPosition to the collection address.
     */
    @PUT("media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(@Path("mediaId") mediaId: String, @Path("positionId") positionId: String,  @Body body: LastPositionRequest)
    : MediaPosition

    @POST("media/{mediaId}/position")
    suspend fun postLastListening(@Path("mediaId") mediaId: String, @Body body: MediaPosition)
    : MediaPosition

    @POST("media/{mediaId}/cue") // Post a bookmark
    suspend fun postBookmark(@Path("mediaId") mediaId: String, @Body body: CueRequest)
            : CueDeleteResult

    @POST("media/{mediaId}/cue/{bookmarkId}") // Delete a bookmark
    suspend fun deleteBookmark(@Path("mediaId") mediaId: String, @Path("bookmarkId") bookmarkId: String)
            : CueDeleteResult
}
