package history

import com.google.gson.annotations.SerializedName

/** How long the member read or listened on one day. */
data class ConsumptionTime(
    @SerializedName("date") val date: String? = null,
    @SerializedName("seconds") val seconds: Long = 0,
    @SerializedName("minutes") val minutes: Long = 0,
)
