package bookclub

import com.google.gson.annotations.SerializedName

/** The address (and session) the server gives to open the book club or another external section. */
data class BookClubLoginResult(
    @SerializedName("url") val url: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("sessionId") val sessionId: String? = null,
)
