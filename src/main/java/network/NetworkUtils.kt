/*
 * Each check asks the ConnectivityManager again, since activeNetwork is a getter, and returns
 * false when there is no active network; isMetered reads the manager directly instead.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The device's network state as the ConnectivityManager reports it for the active network.
 */
class NetworkUtils(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val activeNetwork: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    fun isConnected(): Boolean = activeNetwork?.isConnected == true

    fun isNetworkAvailable(): Boolean = isConnected()

    /**
     * Both type checks also require isConnected, so a network of the right type that is not yet
     * connected gives false.
     */
    fun isWifiConnected(): Boolean =
        activeNetwork?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    fun isMobileConnection(): Boolean =
        activeNetwork?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    fun isMetered(): Boolean = connectivityManager.isActiveNetworkMetered
}
