package mm

import android.content.Intent

/**
 * What a screen hosting a web page shows as the page loads: the page itself, a loading state,
 * the library's maintenance notice or a connection error; and the other apps it opens links in.
 */
interface WebViewListener {
    fun showWebView()
    fun showLoading()
    fun showMaintenance()
    fun showDisconnection(restartWebView: Boolean)
    fun startIntentForResult(intent: Intent?)
}
