package nm

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import mm.WebViewListener

/**
 * Loads the library's pages and tells [listener] what to show: the loading state while a page
 * loads, the maintenance notice when the library redirects to one of its [maintenanceUrls], a
 * connection error when the page can't load, and the page once it has loaded. Links that are not
 * web pages (mail, phone, app links) open in the app that handles them. [progressView] shows
 * while a page loads.
 */
class MaintenanceWebClient(
    private val listener: WebViewListener,
    private val progressView: View?,
    private val maintenanceUrls: Array<String>
) : WebViewClient() {

    private var failed = false

    private fun isMaintenance(url: String?): Boolean =
        url != null && maintenanceUrls.any { it.isNotEmpty() && url.startsWith(it) }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            if (isMaintenance(uri.toString())) {
                listener.showMaintenance()
                return true
            }
            return false
        }
        listener.startIntentForResult(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        failed = false
        if (isMaintenance(url)) {
            view.stopLoading()
            listener.showMaintenance()
            return
        }
        progressView?.visibility = View.VISIBLE
        listener.showLoading()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        progressView?.visibility = View.GONE
        if (!failed && !isMaintenance(url)) {
            listener.showWebView()
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only a page that fails as a whole is an error; a missing image or script is not.
        if (request.isForMainFrame) {
            failed = true
            progressView?.visibility = View.GONE
            listener.showDisconnection(true)
        }
    }
}
