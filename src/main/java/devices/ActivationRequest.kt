package devices

import com.google.gson.annotations.SerializedName

/** A device the member activates (or updates) with the library: sent and answered in this shape. */
data class ActivationRequest(
    @SerializedName("id") val id: String? = null,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("clientCode") val clientCode: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("active") val active: Boolean = true,
)
