package velvitro.reader.utils.network.exceptions

import pt.KrsErrorBody
import java.io.IOException

/**
 * The sign-in server refused the session's tokens with a "KRS-n" error code (for example KRS-3:
 * the refresh token is no longer valid). It is an IOException so that OkHttp hands it to the
 * caller of the request.
 */
class KRSResponseException(val errorBody: KrsErrorBody) : IOException(errorBody.code)
