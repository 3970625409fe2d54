package velvitro.reader.utils.network.exceptions

import okhttp3.Response
import java.io.IOException

/**
 * A request the server answered with an error, or an error text a caller turns into one. It is an
 * IOException so that OkHttp and Retrofit hand it to the caller of the request.
 */
class ResponseException private constructor(
    val otkErrorResponse: OtkErrorResponse,
    private val localizedText: String?,
) : IOException(otkErrorResponse.message) {

    /**
     * The server's reply: its HTTP status and its error text (the body, where the server puts its
     * error code; empty when the body is). The error mappers (LoginErrors,
     * CheckoutErrors, the sign-up) read the code in this text.
     */
    constructor(response: Response) : this(OtkErrorResponse(response.code, errorText(response)), null)

    constructor(localizedMessage: String?, message: String?) : this(OtkErrorResponse(0, message), localizedMessage)

    /** The HTTP status of the reply, 0 when the error did not come from a reply. */
    val statusCode: Int
        get() = otkErrorResponse.code

    override fun getLocalizedMessage(): String? = localizedText ?: message

    private companion object {
        fun errorText(response: Response): String? =
            runCatching { response.body?.string() }.getOrNull().orEmpty()
    }

    /** The status and the error text; its text is what the screens show. */
    class OtkErrorResponse(val code: Int, val message: String?) {
        override fun toString(): String = message.orEmpty()
    }
}
