package account

import com.google.gson.annotations.SerializedName

/** The tokens the server gives back when a session is refreshed. */
data class TokenRefresh(
    @SerializedName("tokenType") val tokenType: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("expiresIn") val expiresIn: Long = 0,
    @SerializedName("refreshTokenExpiresIn") val refreshTokenExpiresIn: Long = 0,
)
