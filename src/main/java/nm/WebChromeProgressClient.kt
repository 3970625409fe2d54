package nm

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows a page's loading progress in [progressBar] and tells [callback] when the page is fully
 * loaded.
 */
class WebChromeProgressClient(
    private val progressBar: ProgressBar?,
    private val callback: ProgressCallback
) : WebChromeClient() {

    interface ProgressCallback {
        fun showWebView()
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar?.progress = newProgress
        if (newProgress >= FULL) {
            progressBar?.visibility = View.GONE
            callback.showWebView()
        } else {
            progressBar?.visibility = View.VISIBLE
        }
    }

    private companion object {
        const val FULL = 100
    }
}
