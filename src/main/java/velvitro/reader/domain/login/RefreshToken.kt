package velvitro.reader.domain.login

/**
 * The OAuth token set of the signed-in session: the access token sent with requests, the refresh
 * token that renews it, its lifetime in seconds and the optional id token.
 */
data class RefreshToken(
    val tokenType: String?,
    val accessToken: String?,
    val expiresIn: Long,
    val refreshToken: String?,
    val idToken: String?,
)
