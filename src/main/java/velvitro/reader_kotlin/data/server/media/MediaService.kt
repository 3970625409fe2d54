/*
 * Stores and reads a user's playback position and cue entries for each media item. These paths
 * have no leading slash, so they resolve relative to the base URL's path, unlike the other
 * services. POST sends a position with userId in the query. PUT addresses an existing position by
 * its id.
 */
package velvitro.reader_kotlin.data.server.media

import requests.CueRequest
import cue.CueDeleteResult
import mediaposition.MediaPosition
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaService {

    @GET("media/{mediaId}/position")
    suspend fun getLastMedia(
        @Path("mediaId") mediaId: String,
        @Query("userId") userId: String
    ): MediaPosition

    @POST("media/{mediaId}/position")
    suspend fun postLastMedia(
        @Path("mediaId") mediaId: String,
        @Query("userId") userId: String,
        @Body mediaPosition: MediaPosition
    ): MediaPosition

    /**
     * Carries no userId; the media id and position id alone pick the record.
     */
    @PUT("media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(
        @Path("mediaId") mediaId: String,
        @Path("positionId") positionId: String,
        @Body mediaPosition: MediaPosition
    ): MediaPosition

    @GET("media/{mediaId}/cue")
    suspend fun getBookmarkMedia(
        @Path("mediaId") mediaId: String,
        @Query("userId") userId: String
    ): List<CueDeleteResult>

    @POST("media/{mediaId}/cue")
    suspend fun postBookmarkMedia(
        @Path("mediaId") mediaId: String,
        @Body bookmarkRequest: CueRequest
    ): CueDeleteResult

    /**
     * Although it removes a cue, it is sent as a POST to the cue's own path, with no body.
     */
    @POST("media/{mediaId}/cue/{bookmarkId}")
    suspend fun deleteBookmarkMedia(
        @Path("mediaId") mediaId: String,
        @Path("bookmarkId") bookmarkId: String,
    ): CueDeleteResult
}
