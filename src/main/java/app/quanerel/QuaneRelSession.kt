package app.quanerel

import com.google.gson.annotations.SerializedName

/** A session of the streamed audiobook service, opened for the titles asked. */
data class QuaneRelSession(
    @SerializedName("session_key") val sessionKey: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
)
