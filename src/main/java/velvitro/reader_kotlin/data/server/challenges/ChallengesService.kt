/*
 * Wraps the challenge endpoints: listing a patron's active, current and past challenges, adding
 * one and deleting one. Every path starts with a slash, so it resolves from the host root of the
 * base URL. Calls that return plain types throw on a non-success status.
 */
package velvitro.reader_kotlin.data.server.challenges

import requests.AddChallengeRequest
import challenges.ActiveChallenge
import challenges.ChallengeList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChallengesService {

    /**
     * Unlike the overload below, this sends no patron id in the path.
     */
    @GET("/opac/api/v2/challenges/active")
    suspend fun getActiveChallenges(): List<ActiveChallenge>

    @GET("/opac/api/v2/patrons/{patronID}/challenges/active")
    suspend fun getActiveChallenges(
        @Path("patronID") patronID: String
    ): List<ActiveChallenge>

    @GET("/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun getChallenges(
        @Path("patronID") patronID: String
    ): ChallengeList

    /**
     * Each map entry becomes one query parameter; an empty map adds none.
     */
    @GET("/opac/api/v2/patrons/{patronID}/challenges/history")
    suspend fun getHistoryChallenges(
        @Path("patronID") patronID: String,
        @QueryMap queryParam: Map<String, String>
    ): ChallengeList

    @POST("/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun postAddChallenge(
        @Path("patronID") patronID: String,
        @Body addChallengeRequest: AddChallengeRequest
    ): ActiveChallenge

    /**
     * Returns Response<Unit>, so the caller reads the status and no body is parsed.
     */
    @DELETE("/opac/api/v2/patrons/{patronID}/challenges/{challengeID}")
    suspend fun deleteChallenge(
        @Path("patronID") patronID: String,
        @Path("challengeID") challengeId: Int
    ): Response<Unit>
}
