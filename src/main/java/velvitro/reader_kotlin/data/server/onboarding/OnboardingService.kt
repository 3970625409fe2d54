/*
 * Reads a patron's onboarding responses and either posts them back or skips onboarding.
 */
package velvitro.reader_kotlin.data.server.onboarding

import onboarding.OnboardingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OnboardingService {

    @GET("/opac/api/v2/patrons/{userId}/responses")
    suspend fun getResponse(
        @Path("userId") userId: String
    ): List<OnboardingResponse>

    /**
     * Returns Response<Unit>, so a failure status comes back for the caller to check rather than
     * being thrown, and any body is dropped.
     */
    @POST("/opac/api/v2/patrons/{userId}/responses/policy")
    suspend fun postResponse(
        @Path("userId") userId: String,
        @Body body: List<OnboardingResponse>
    ): Response<Unit>

    @POST("/opac/api/v2/patrons/{userId}/responses/skip")
    suspend fun postSkipResponse(
        @Path("userId") userId: String,
    ): Response<Unit>
}
