package pt

import com.google.gson.annotations.SerializedName

/**
 * An error the library's server answers with (a KRS code such as KRS-3 when the session's refresh
 * token is no longer valid), with its message.
 */
class KrsErrorBody {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int = 0
}
