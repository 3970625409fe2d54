package responses

import com.google.gson.annotations.SerializedName

/**
 * A refused sign-in as the library's server describes it: the error's code and, when the server
 * gives one, the address of a page that explains it.
 */
data class TypeErrorLogin(
    @SerializedName("error") val error: String = "",
    @SerializedName("errorInfo") val errorInfo: ErrorInfo = ErrorInfo(),
) {
    data class ErrorInfo(@SerializedName("url") val url: String = "")
}
