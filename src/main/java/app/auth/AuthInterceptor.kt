package app.auth

import android.content.Context
import bz.HttpClientProvider
import app.network.CookieHelper
import app.reader.storage.AppUtils
import account.LoginResult
import velvitro.reader.main.model.network.response.SessionToken
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import es.velvitro.eleo.R
import ht.CrashlyticsLogger
import velvitro.reader.logIn.model.models.AuthTokens
import velvitro.reader.main.model.network.response.AuthToken
import velvitro.reader.main.view.intents.DeactivateUserIntent
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.VelvitroApp
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import app.error.LoginErrors
import pt.KrsErrorBody
import app.prefs.AppPreferences
import app.reader.storage.DateFormats
import java.io.IOException
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

/**
 * Intercepts every OkHttp call and adds headers that depend on the target URL. It follows 301/307
 * redirects itself and retries an OPAC 401 after getting a new token. Failures leave as
 * ResponseException or KRSResponseException. The mutable fields below are shared by every request
 * through this instance, and lockToken serializes token renewal.
 */
class AuthInterceptor(private val context: Context) : Interceptor {

    /**
     * Sent as the api-version header on decorated requests, on OAuth refresh calls and on OPAC
     * token calls.
     */
    private val apiVersion: String = "5"
    private val appBuild: String = "5.1.11(5111)"
    /**
     * Used for the JSON bodies of fetchAuthToken and loginExternalOAuth; refreshOAuthToken sends
     * its body with no media type.
     */
    private val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Koin lazy injection, so the instance is resolved on the first access to value and not at
     * construction.
     */
    private val cookieLibrary: Lazy<CookieHelper> = inject(CookieHelper::class.java)
    private val userSession: Lazy<AppPreferences> = inject(AppPreferences::class.java)
    /**
     * Unlike the lazy fields above, get resolves the client provider as soon as the interceptor is
     * constructed.
     */
    private var velvitroHTTPClient: HttpClientProvider = get(HttpClientProvider::class.java)

    /**
     * The most recent OPAC login request, saved by addAuthHeaders so retryWithNewToken can replay
     * it after a new token. It is cleared on a registrations DELETE, on logout and in
     * handleErrorResponse.
     */
    private var lastRequest: Request? = null
    /**
     * Gates the 401 retry in intercept. handleErrorResponse sets it to false and processResponse
     * sets it back to true.
     */
    private var isValidSession = true
    private var requestError = false
    /**
     * When false, retryWithNewToken fetches a new OPAC token. When true, it only resends the
     * request with fresh headers. Its finally block always leaves it true.
     */
    private var otkRequested = false
    /**
     * Reentrant, so the nested intercept calls made inside retryWithNewToken can take it again on
     * the same thread. isHeldByCurrentThread also tells intercept that it is running inside a
     * retry.
     */
    private val lockToken = ReentrantLock()

    // region - interceptors

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Reset on each call because the flag is instance state shared by all requests.
        requestError = false

        CrashlyticsLogger.setRequestInfo(originalRequest)
        val requestBuilder = originalRequest.newBuilder()
        try {
            // Token endpoint requests go out undecorated, so building their headers cannot start
            // another token fetch.
            if (!chain.request().url.toString().contains("/token")) {
                addAuthHeaders(chain, requestBuilder, null)
            }

            var response = chain.proceed(requestBuilder.build())
            CrashlyticsLogger.setLastResponse(response)

            // The redirect is rebuilt from the undecorated chain request, so only headers the
            // caller set are copied. When the new host differs, the credential headers are
            // removed. A missing Location header throws at the !! and ends in the catch below.
            if (response.code == 307 || response.code == 301) {
                val location = response.header("Location")
                val requestClone = chain.request().newBuilder()
                requestClone.url(location!!)
                if (location.toHttpUrlOrNull()?.host != chain.request().url.host) {
                    requestClone.removeHeader("Authorization")
                    requestClone.removeHeader("Cookie")
                    requestClone.removeHeader("OAuth-Token")
                    requestClone.removeHeader("Api-Token")
                    requestClone.removeHeader("Api-Key")
                }
                // The redirected call goes through a new call on the shared client and its
                // response is returned as is, without processResponse.
                return FirebasePerfOkHttpClient.execute(velvitroHTTPClient.getNetwork().client.newCall(requestClone.build()))
            }

            if (response.code == 401) {
                try {
                    // peekBody reads a copy, so the body stays readable for whoever receives this
                    // response.
                    val errString = response.peekBody(Long.MAX_VALUE).string()
                    // The IOException reaches the catch below. On a login request with offline
                    // login allowed it is rethrown unchanged; otherwise it becomes a
                    // ResponseException carrying the body text.
                    if (errString.contains("KRS") || isLoginRequest(chain)) {
                        throw  IOException(errString)
                    }
                } catch (ignore: IllegalStateException) {
                }

                // An OPAC 401 is retried once with a new token, but only while the session is
                // still valid and not from within a retry (the resend holds the token lock).
                // handleErrorResponse sets isValidSession to false, which stops retry loops.
                if (isOpacApiRequest(chain) && isValidSession && !isLoginRequest(chain) && !lockToken.isHeldByCurrentThread) {
                    // Forces retryWithNewToken to request a new token instead of merely resending.
                    otkRequested = false
                    response = retryWithNewToken(chain, response)!!
                }
            } else if (!response.isSuccessful && !isLoginUrl(chain.request())) {
                requestError = true
                CrashlyticsLogger.recordError(Throwable("${response.code} -> ${response.request.method} : ${response.request.url}"))
                throw ResponseException(response)
            }

            val url = chain.request().url.toString()
            val method = chain.request().method
            // Deleting a registration drops the saved login so it is never replayed.
            if (url.contains("/registrations") && method.contains("DELETE")) {
                lastRequest = null
            }

            // Written for every completed request, successes included, as a breadcrumb.
            val message = "${response.code} -> ${chain.request().method} : ${URLDecoder.decode(chain.request().url.toString(), "UTF-8")}"
            CrashlyticsLogger.logError(AuthInterceptor::class.java.name, message)

            return processResponse(response)

        } catch (e: Exception) {
            // ResponseException and KRSResponseException keep their type. For example, an
            // IOException("timeout") on a catalog call becomes ResponseException("timeout",
            // "timeout"), and an exception with no message is rethrown as is.
            val errorRequest = "Exception -> ${chain.request().method} : ${URLDecoder.decode(chain.request().url.toString(), "UTF-8")}"
            CrashlyticsLogger.logError(AuthInterceptor::class.java.name, errorRequest)

            when {
                e is ResponseException -> throw e
                e is KRSResponseException -> throw e
                isLoginRequest(chain) -> throw e
                e.localizedMessage != null && e.message != null -> throw ResponseException(e.localizedMessage, e.message)
                else -> throw e
            }
        }
    }

    /**
     * header() replaces any existing value. The order matters: an OPAC token renewal runs before
     * the Authorization header is written, so the header carries the renewed token.
     */
    private fun addAuthHeaders(chain: Interceptor.Chain, requestBuilder: Request.Builder, returnedResponse: Response?) {
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("User-Agent", AppUtils.getUserAgent())
        requestBuilder.header("api-version", apiVersion)
        requestBuilder.header("app-build", appBuild)

        val isHostApi = isApiRequest(chain)
        // Stored cookies go only to hosts outside BASE_URL. Login and configuration calls get
        // none, because processResponse stores fresh cookies from their responses.
        if (!isHostApi && cookieLibrary.value.getCookie().isNotEmpty() && !isLoginUrl(chain.request()) && !isConfigurationUrl(chain.request())) {
            requestBuilder.header("Cookie", cookieLibrary.value.getCookie())
        }
        if (isQuanerelRequest(chain)) {
            if (userSession.value.getQuanerelApiKey().isNotEmpty()) {
                requestBuilder.header("Api-Key", userSession.value.getQuanerelApiKey())
            }
        }
        if (isOpacApiRequest(chain)) {
            // Saving the login request lets retryWithNewToken replay it after a token renewal.
            if (isLoginUrl(chain.request())) {
                lastRequest = chain.request()
            }
            // With a user present and the OPAC token missing or expired, a token is fetched before
            // sending. The nested intercept this can trigger finds a token with a future expiry
            // and does not renew again, as long as expiresIn is positive.
            if (userSession.value.userId.isNotEmpty() && (userSession.value.otkToken.isEmpty() || isAccessExpired())) {
                otkRequested = false
                val innerResponse = retryWithNewToken(chain, returnedResponse)
                // The returned response may be a full run of this request; only the token it
                // leaves in userSession is used, so it is closed.
                innerResponse?.close()
            }
            requestBuilder.header("Authorization", "Bearer ${userSession.value.otkToken}")
        }
        if (isApiRequest(chain)) {
            // The app-service token is refetched when it is empty, expired or shorter than 40
            // characters. If the fetch fails, the stored value is sent anyway.
            if (isTokenInvalid()) fetchAuthToken()
            requestBuilder.header("Api-Token", userSession.value.appServiceToken)
        }
        // A caller-set OAuth-Token header marks the request; its value is replaced with the
        // current access token.
        if (hasOAuthToken(chain)) {
            val refreshToken = userSession.value.refreshToken
                    ?: throw KRSResponseException(KrsErrorBody().apply { this.code = "KRS-3" })
            // Both sides are epoch milliseconds. refreshOAuthToken either stores new tokens or
            // throws, so the !! below reads the refreshed value.
            if (userSession.value.refreshTokenExpiredDate < System.currentTimeMillis()) {
                CrashlyticsLogger.logError("RequestRefreshToken", "Expired -> ${userSession.value.refreshTokenExpiredDate}")
                refreshOAuthToken(refreshToken.refreshToken, chain.request())
            }
            val oauthToken = userSession.value.refreshToken!!.accessToken
            requestBuilder.header("OAuth-Token", oauthToken)
        }
    }

    private fun processResponse(response: Response): Response {

        // A 2xx whose x-cache header contains "error" in any case is turned into an IOException,
        // and intercept's catch reports it as a failure.
        if (response.header("x-cache") != null && response.isSuccessful && response.header("x-cache")!!.lowercase(Locale.getDefault()).contains("error")) {
            throw IOException(response.header("x-cache"))
        }

        if (response.header("date") != null) {
            updateServerTime(response.header("date")!!)
        }

        // On a successful login or configuration call, every Set-Cookie value is stored for the
        // response host, and the marker cookie below is added. If there are no Set-Cookie headers,
        // all stored cookies are cleared first.
        if (isLoginUrl(response.request) || isConfigurationUrl(response.request)) {
            if (response.isSuccessful) {
                val host = response.request.url.host
                if (response.headers("Set-Cookie").isEmpty()) {
                    CookieHelper.clearCookies()
                }
                for (cookie in response.headers("Set-Cookie")) {
                    cookieLibrary.value.storeCookie(host, cookie)
                }
                cookieLibrary.value.storeCookie(host, "cookiesPanelInfoClosed")
                cookieLibrary.value.flushCookies()
            }
        } else if (response.request.url.toString().contains("/opac/api/v2/logout")) { // Delete last request if REST logout
            lastRequest = null
            userSession.value.otkToken = ""
            CookieHelper.clearCookies()
        }
        // Any response handled here re-enables the 401 retry in intercept.
        isValidSession = true
        return response
    }

    /**
     * Trades the stored refresh token for new tokens, using the fresh OPAC token as bearer. The
     * client value is "app" when the customClientId resource is empty and "and" otherwise. The URL
     * contains /opac/api/v2/login, so processResponse treats the success as a login and stores its
     * cookies.
     */
    private fun loginExternalOAuth(returnedResponse: Response?, chain: Interceptor.Chain): Boolean {
        var urlRequest = baseUrl(chain.request()) + "/opac/api/v2/login/external?type=OAUTH2&client="
        urlRequest += if (context.getString(R.string.customClientId).isEmpty()) {
            "app"
        } else {
            "and"
        }
        val requestBuilder = Request.Builder()
        requestBuilder.url(urlRequest)
        requestBuilder.header("Authorization", "Bearer ${userSession.value.otkToken}")

        val body = JSONObject()
        try {
            // A missing refresh token is put as null, which leaves the key out of the JSON body.
            body.put("refresh", userSession.value.refreshToken?.refreshToken)
        } catch (e: JSONException) {
        }
        val request = requestBuilder.post(body.toString().toRequestBody(jsonType)).build()
        val response = FirebasePerfOkHttpClient.execute(velvitroHTTPClient.getNetwork().client.newCall(request))

        // Only a 200 counts. The body is consumed by string() before processResponse runs its
        // cookie and header steps and closes the response.
        if (response.code == 200) {
            val json = response.body!!.string()
            val loginResponse = Gson().fromJson(json, LoginResult::class.java)
            userSession.value.refreshToken = loginResponse.authTokens
            processResponse(response).close()
            return true
        } else {
            // handleErrorResponse throws on every path, so callers see the failure as an
            // exception.
            handleErrorResponse(response, returnedResponse)
            return false
        }
    }

    /**
     * There are four outcomes. A success with a non-empty refresh token is stored. A success
     * without one clears it, deactivates the session and throws. A 400 or a body containing KRS
     * clears the token, deactivates and throws. Any other failure throws ResponseException with
     * the body text.
     */
    private fun refreshOAuthToken(refreshToken: String, oldRequest: Request) {
        CrashlyticsLogger.logError("RequestRefreshToken", "Request")
        val url = baseUrl(oldRequest) + "/opac/api/v2/login/external/refresh?client=app&refresh_token=$refreshToken"
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.header("Cookie", cookieLibrary.value.getCookie())
        requestBuilder.header("Authorization", "Bearer ${userSession.value.otkToken}")
        requestBuilder.header("api-version", apiVersion)
        requestBuilder.header("app-build", appBuild)
        val body = JSONObject()
        // The body is an empty JSON object "{}" with no content type.
        val request = requestBuilder.post(body.toString().toRequestBody(null)).build()
        val response = FirebasePerfOkHttpClient.execute(velvitroHTTPClient.getNetwork().client.newCall(request))
        if (response.isSuccessful) {
            CrashlyticsLogger.logError("RequestRefreshToken", "Success")
            val json = response.body!!.string()
            val authToken = Gson().fromJson(json, AuthTokens::class.java)
            if (authToken.refreshToken != null && authToken.refreshToken!!.isNotEmpty()) {
                userSession.value.refreshToken = authToken
            } else {
                CrashlyticsLogger.logError("RequestRefreshToken", "Refresh NULL -> $json")
                userSession.value.refreshToken = null
                deactivateSession(context, context.getString(R.string.KB_LOGIN_ERROR_KRS3), false)
                throw ResponseException(context.getString(R.string.KB_LOGIN_ERROR_KRS3), "")
            }
            return
        }

        val error = response.body!!.string()
        CrashlyticsLogger.logError("RequestRefreshToken", "Error -> $error")
        // A KRS body is parsed so its code reaches the deactivation message and the thrown
        // KRSResponseException.
        if (response.code == 400 || error.contains("KRS")) {
            userSession.value.refreshToken = null
            if (error.contains("KRS")) {
                val entity = Gson().fromJson(error, KrsErrorBody::class.java)
                val e = KRSResponseException(entity)
                deactivateSession(context, e.localizedMessage, false)
                throw e
            } else {
                deactivateSession(context, null, false)
                throw IOException()
            }
        }
        throw ResponseException(error, error)
    }

    // endregion

    // region - token Management

    private fun fetchAuthToken() {

        // Logs in to the app service with the library id, user id and stored key chars. Only a 200
        // updates the token and its expiry; any other status leaves them unchanged and raises
        // nothing.
        val apiUrl = context.getString(R.string.BASE_URL) + "auth/v3"
        val requestBuilder = Request.Builder()
        requestBuilder.url(apiUrl)
        requestBuilder.header("User-Agent", AppUtils.getUserAgent())

        val body = JSONObject()
        try {
            // A JSONException here is swallowed, so the request is still sent with whatever fields
            // were added.
            body.put("libraryId", userSession.value.clientId)
                .put("userId", userSession.value.userId)
                .put("password", String(userSession.value.getKeyChars()))
        } catch (e: JSONException) {
        }

        val request = requestBuilder.post(body.toString().toRequestBody(jsonType)).build()
        val response = FirebasePerfOkHttpClient.execute(velvitroHTTPClient.getNetwork().client.newCall(request))
        if (response.code == 200) {
            val json = response.body!!.string()
            val authToken = Gson().fromJson(json, AuthToken::class.java)
            userSession.value.setAppServiceToken(authToken.token)
            userSession.value.appServiceExpiredDate = authToken.expirationTime
        }
    }

    /**
     * Runs under lockToken. With otkRequested false it fetches a client_credentials token, stores
     * it with its expiry, restores the session by one of four routes and then reruns the whole
     * request through intercept. With otkRequested true it only resends the current request with
     * rebuilt headers.
     */
    private fun retryWithNewToken(chain: Interceptor.Chain, returnedResponse: Response?): Response? {
        lockToken.lock()
        var innerResponse: Response? = null
        try {
            if (!otkRequested) {
                var url: String = baseUrl(chain.request()) + "/opac/api/v2/token"

                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                requestBuilder.header("Authorization", userSession.value.keyMaterialD)
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
                requestBuilder.header("api-version", apiVersion)
                requestBuilder.header("app-build", appBuild)

                val request = requestBuilder.post(FormBody.Builder()
                            .add("grant_type", "client_credentials")
                            .build())
                    .build()
                CrashlyticsLogger.setRequestInfo(request)

                val response = FirebasePerfOkHttpClient.execute(velvitroHTTPClient.getNetwork().client.newCall(request))
                CrashlyticsLogger.setLastResponse(response)

                if (response.code == 200) {
                    try {
                        val json = response.body!!.string()
                        val otkResponse = Gson().fromJson(json, SessionToken::class.java)
                        response.close()
                        userSession.value.otkToken = otkResponse.token
                        // expiresIn is in seconds; for example, 3600 gives an expiry of now +
                        // 3,600,000 ms.
                        userSession.value.otkTokenExpiredDate = System.currentTimeMillis() + otkResponse.expiresIn * 1000

                        // OAuth SSO libraries without app-level OAuth login renew through the
                        // refresh token exchange.
                        if (isOAuthSso() && !VelvitroApp.isOAuthLoginEnabled()) {
                            if (loginExternalOAuth(returnedResponse, chain)) {
                                innerResponse = intercept(chain)
                            } else {
                                return returnedResponse
                            }
                        } else if (lastRequest != null) {
                            val loginRequest = lastRequest!!.newBuilder()
                            addAuthHeaders(chain, loginRequest, returnedResponse)
                            val loginResponse = chain.proceed(loginRequest.build())
                            CrashlyticsLogger.setLastResponse(loginResponse)
                            if (loginResponse.isSuccessful) {
                                processResponse(loginResponse).close()
                                innerResponse = intercept(chain)
                            } else {
                                handleErrorResponse(loginResponse, returnedResponse)
                                loginResponse.close()
                                return returnedResponse
                            }
                        } else if (VelvitroApp.isOfflineLoginAllowed() || VelvitroApp.isOAuthLoginEnabled()) {
                            otkRequested = true
                            innerResponse = intercept(chain)
                        } else {
                            // The body was already consumed above, so a copy is rebuilt from json
                            // for handleErrorResponse to read.
                            handleErrorResponse(response.newBuilder().body(json.toResponseBody(response.body?.contentType())).build(), returnedResponse)
                            return returnedResponse
                        }
                    } catch (e: Exception) {
                        // ResponseException passes through unchanged, including those thrown by
                        // handleErrorResponse in nested calls. Parsing or IO errors are logged and
                        // routed through handleErrorResponse.
                        if (e is ResponseException) throw e
                        val errorToken = "LoginError Token"
                        CrashlyticsLogger.logError(errorToken, e.localizedMessage)
                        handleErrorResponse(response, returnedResponse)
                        return returnedResponse
                    }
                } else {
                    handleErrorResponse(response, returnedResponse)
                    return returnedResponse
                }
            } else {
                // Reached only while otkRequested is already true, so no token request is made.
                otkRequested = true
                val retryRequestBuilder = chain.request().newBuilder()
                addAuthHeaders(chain, retryRequestBuilder, returnedResponse)
                innerResponse = chain.proceed(retryRequestBuilder.build())
            }
        } finally {
            // Set even when an exception is thrown, so later calls skip the token fetch until
            // intercept or addAuthHeaders reset it.
            otkRequested = true
            lockToken.unlock()
        }
        return innerResponse
    }

    /**
     * The 40-character minimum treats short stored values as invalid, the same as an empty one.
     */
    private fun isTokenInvalid(): Boolean {
        return (userSession.value.appServiceToken.isEmpty()
                || userSession.value.appServiceExpiredDate < System.currentTimeMillis()
                || userSession.value.appServiceToken.length < 40)
    }

    private fun isAccessExpired(): Boolean {
        return userSession.value.otkTokenExpiredDate < System.currentTimeMillis()
    }

    // endregion

    // region - validations
    private fun hasOAuthToken(chain: Interceptor.Chain): Boolean {
        // Only the presence of the header matters; its value is replaced in addAuthHeaders.
        return chain.request().header("OAuth-Token") != null
    }

    /**
     * Matching is by substring on the full URL string, query included, as in the checks below.
     */
    private fun isOpacApiRequest(chain: Interceptor.Chain): Boolean {
        val url = chain.request().url.toString()
        return url.contains("/opac/api/v2")
    }

    private fun isApiRequest(chain: Interceptor.Chain): Boolean {
        val url = chain.request().url.toString()
        return url.contains(context.getString(R.string.BASE_URL))
    }

    private fun isQuanerelRequest(chain: Interceptor.Chain): Boolean {
        val url = chain.request().url.toString()
        return url.contains("findawayworld")
    }

    private fun isConfigurationUrl(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("/opac/api/v2/configuration")
    }

    /**
     * With a null chain the URL string is "null" and the result is false. The result is also false
     * whenever offline login is not allowed.
     */
    private fun isLoginRequest(chain: Interceptor.Chain?): Boolean {
        val url = chain?.request()?.url.toString()
        return (chain != null && url.contains("/opac/api/v2/login")
                && VelvitroApp.isOfflineLoginAllowed())
    }

    /**
     * Any URL containing /opac/api/v2/login matches, for example the /login/external exchange.
     */
    private fun isLoginUrl(request: Request): Boolean {
        val url = request.url.toString()
        return (url.contains("/opac/api/v2/login")
                || url.contains("/opac/api/v2/login/sso")
                || url.contains("/opac/api/v2/login/oauth"))
    }

    /**
     * False when the library has no sso configuration.
     */
    private fun isOAuthSso(): Boolean {
        return if (userSession.value.clientLibrary.sso != null) userSession.value.clientLibrary.sso!!.type.contains("OAUTH")
        else false
    }

    private fun updateServerTime(serverTime: String) {
        if (serverTime.isNotEmpty()) {
            DateFormats.setServerTime(Date().time)
        }
    }

    private fun baseUrl(request: Request): String {
        // The path and query are dropped. Token and login endpoints are built on scheme, host and
        // port.
        return request.url.scheme + "://" + request.url.host + ":" + request.url.port
    }

    // endregion

    // region - errors
    private fun handleErrorResponse(response: Response?, previousResponse: Response?) {
        // Throws on every path. It reads the body into a login error message, clears the saved
        // login, blocks further 401 retries and closes both responses. It deactivates the session
        // unless offline login is allowed. Any other exception inside, such as a null response at
        // the !!, repeats the cleanup and becomes an IOException.
        try {
            val errorBody = response?.body?.string()
            val error = LoginErrors.loginErrorMessage(errorBody)
            CrashlyticsLogger.recordError(Throwable(error))
            lastRequest = null
            isValidSession = false
            previousResponse?.close()
            response?.close()

            if (!VelvitroApp.isOfflineLoginAllowed()) {
                deactivateSession(context, error, true)
            }
            throw ResponseException(response!!)
        } catch (ex: Exception) {
            lastRequest = null
            isValidSession = false
            previousResponse?.close()
            response?.close()
            if (ex is ResponseException) {
                throw ex
            } else {
                throw IOException()
            }
        }
    }
    // endregion

    private fun deactivateSession(context: Context, message: String?, sendBroadcast: Boolean) {
        // Does nothing unless the kickUserOutSession flag is true. A null or empty message
        // launches the intent without a message or broadcast flag.
        if (context.resources.getBoolean(R.bool.kickUserOutSession)) {
            if (message == null || message.isEmpty()) {
                DeactivateUserIntent(context).launch()
            } else {
                DeactivateUserIntent(context, message, sendBroadcast).launch()
            }
        }
    }
}
