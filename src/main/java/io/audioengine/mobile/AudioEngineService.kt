package io.audioengine.mobile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Service Class for Retrofit to perform Rest queries
 */
internal interface AudioEngineService {
    /**
     * GET audioKey
     *
     * @return promise to get AudioKey
     */
    @GET("audioKey")
    fun audioKey(): Observable<Response<AudioKey>>

    /**
     * GET contentList
     *
     * @param accountId FAE account id
     * @param page      page number
     * @param pageSize  page size
     * @param match     match
     * @return promise to return a list of contents
     */
    @GET("accounts/{accountId}/audiobooks")
    fun contentList(
            @Path("accountId") accountId: String,
            @Query("page") page: Int?,
            @Query("page_size") pageSize: Int?,
            @Query("match") match: String?
    ): Observable<Response<List<Content>>>

    /**
     * GET content
     *
     * @param audiobookId FAE audiobookId
     * @return promise to return content
     */
    @GET("audiobooks/{audiobookId}")
    suspend fun content(@Path("audiobookId") audiobookId: String): ContentWrapperAbomination

    /**
     * POST playlist
     *
     * @param audiobookId      FAE audiobookId
     * @param playlistRequest playlist details
     * @return promise to return a playlist
     */
    @POST("audiobooks/{audiobookId}/playlists")
    suspend fun playlist(
            @Path("audiobookId") audiobookId: String,
            @Body playlistRequest: PlaylistRequest
    ): Playlist

    /**
     * POST playlist
     *
     * @param audiobookId      FAE audiobookId
     * @param playlistRequest playlist details
     * @return promise to return a playlist
     */
    @POST("audiobooks/{audiobookId}/playlists")
    fun getPlaylist(
        @Path("audiobookId") audiobookId: String,
        @Body playlistRequest: PlaylistRequest
    ): Observable<Response<Playlist>>
}
