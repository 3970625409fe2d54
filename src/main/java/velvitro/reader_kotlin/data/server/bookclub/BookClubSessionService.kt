/*
 * Fetches a book club token for a session; the return type is Any, so its shape is whatever the
 * converter yields.
 */
package velvitro.reader_kotlin.data.server.bookclub

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubSessionService {

    @GET("/auth/token/{sessionId}")
    suspend fun getTokenBookClub(
        @Path("sessionId") sessionId: String,
        @Query("awsCookie") awsCookie: String
    ): Any
}
