package account

import com.google.gson.annotations.SerializedName
import nu.PatronInfo
import velvitro.reader.logIn.model.models.AuthTokens

/**
 * The library's answer to a sign-in (with id and password, remote or external) and to an account
 * change: the member, the session's tokens and whether the member accepted the terms.
 */
data class LoginResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("libraryId") val libraryId: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("termsAccepted") val termsAccepted: Boolean = false,
    @SerializedName("token") val token: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("tokenType") val tokenType: String? = null,
    @SerializedName("expiresIn") val expiresIn: Long = 0,
    @SerializedName("refreshTokenExpiresIn") val refreshTokenExpiresIn: Long = 0,
    @SerializedName("authTokens") val authTokens: AuthTokens? = null,
    @SerializedName("patron") val patron: PatronInfo? = null,
    @SerializedName("serverTime") val serverTime: String? = null,
)
