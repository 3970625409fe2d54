/*
 * Declares suspend Retrofit calls for device activations. They register an activation, list the
 * activations for a clientCode and userId pair, and replace one by deviceId. The leading slashes
 * resolve each path against the host root, not the base URL's path.
 */
package velvitro.reader_kotlin.data.server

import activation.ActivationDeviceResponse
import devices.ActivationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivationService {

    /**
     * Unlike the listing call, this path keeps its trailing slash, and the exact string is what
     * gets requested.
     */
    @POST("/activations/")
    suspend fun activateDevice(@Body activationRequest: ActivationRequest): ActivationRequest

    @GET("/activations")
    suspend fun getActivatedDevices(
        @Query("clientCode") clientCode: String,
        @Query("userId") userId: String
    ): List<ActivationDeviceResponse>

    @PUT("/activations/devices/{deviceId}")
    suspend fun updateActivationDevice(
        @Path("deviceId") deviceId: String,
        @Body activationRequest: ActivationRequest
    ): ActivationRequest
}
