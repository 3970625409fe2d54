package quanerel

import com.google.gson.annotations.SerializedName

/** Asks the streamed audiobook service for a session for [isbns], on behalf of [source]. */
class QuaneRelSessionRequest(
    @SerializedName("isbns") val isbns: Array<String>,
    @SerializedName("source") val source: String,
)
