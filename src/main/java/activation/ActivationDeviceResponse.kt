/*
 * Gson model of one activated device: each JSON key in @SerializedName fills the matching
 * property. id and deviceId are non-null, the other strings may be null, and both dates are Long.
 */
package activation

import com.google.gson.annotations.SerializedName

data class ActivationDeviceResponse (
    @SerializedName("id") val id: String,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("clientCode") val clientCode: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("modificationDate") val modificationDate: Long,
    @SerializedName("createdDate") val createdDate: Long,
    @SerializedName("deviceId") val deviceId: String)
