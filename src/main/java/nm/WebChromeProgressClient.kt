package nm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows a page's loading progress in [progressBar] and tells [callback] when the page is fully
 * loaded. With a [fileChooser], a page's file input opens the system picker; the host hands the
 * picker's result to [handleFileChooserResult].
 */
class WebChromeProgressClient(
    private val progressBar: ProgressBar?,
    private val callback: ProgressCallback?,
    private val fileChooser: FileChooser? = null
) : WebChromeClient() {

    constructor(progressBar: ProgressBar?, fileChooser: FileChooser) : this(progressBar, null, fileChooser)

    interface ProgressCallback {
        fun showWebView()
    }

    /** Starts the picker intent for a result. */
    fun interface FileChooser {
        fun launch(intent: Intent)
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar?.progress = newProgress
        if (newProgress >= FULL) {
            progressBar?.visibility = View.GONE
            callback?.showWebView()
        } else {
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val chooser = fileChooser ?: return false
        // A picker left open by the page is answered with nothing before the new one starts.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        chooser.launch(fileChooserParams.createIntent())
        return true
    }

    /** The picker's result ([data] null when the member cancelled) goes back to the page. */
    fun handleFileChooserResult(data: Intent?) {
        filePathCallback?.onReceiveValue(
            FileChooserParams.parseResult(if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        )
        filePathCallback = null
    }

    private companion object {
        const val FULL = 100
    }
}
