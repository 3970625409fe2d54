package holds

import com.google.gson.annotations.SerializedName

/** The answer to placing a hold: the result and the hold placed. */
data class HoldRequestResult(
    @SerializedName("result") val result: String? = null,
    @SerializedName("hold") val hold: HoldResult? = null,
)
