/*
 * Declares the book club calls: the patron's experience carousel, the club configuration, and
 * login links. All three login methods hit one endpoint and differ only in the query parameters
 * they send. They return Response, so a failure status comes back for the caller to check rather
 * than being thrown.
 */
package velvitro.reader_kotlin.data.server.bookclub

import bookclub.BookClubLoginResult
import app.model.BookClubExperience
import bookclubmodels.OleConfiguration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubService {

    @GET("/opac/api/v2/patrons/{patronID}/experiences")
    suspend fun getBookClubCarousel(
        @Path("patronID") patronID: String
    ): List<BookClubExperience>

    @GET("/opac/api/v2/ole-configuration")
    suspend fun getConfigurationBookClub(
        @Query("patronId") patronId: String
    ): OleConfiguration

    @GET("/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(
        @Query("patronId") patronId: String
    ): Response<BookClubLoginResult>

    /**
     * Same request as the one-argument form, with clubId added to the query.
     */
    @GET("/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(
        @Query("patronId") patronId: String,
        @Query("clubId") clubId: String
    ): Response<BookClubLoginResult>

    @GET("/opac/api/v2/login/bookclub")
    suspend fun getSectionUrl(
        @Query("section") section: String,
        @Query("patronId") patronId: String,
    ): Response<BookClubLoginResult>
}
