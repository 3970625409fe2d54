package bz

import okhttp3.OkHttpClient

/**
 * The HTTP client the request interceptor sends its own requests with (token renewals, sign-in
 * again): a client without the interceptor itself, so those requests do not pass through it.
 */
class HttpClientProvider(private val client: OkHttpClient) {

    fun getNetwork(): Network = Network(client)

    /** The connection the interceptor's own requests go out on. */
    class Network(val client: OkHttpClient)
}
