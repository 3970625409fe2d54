package dialogs

import android.app.Dialog
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows an outside page (the book club's) in the app, under its title; [onClose] runs when the
 * dialog goes; [cancelable] says whether back or a touch outside closes it.
 */
class ExternalUrlDialog(
    private val activity: AppCompatActivity,
    private val title: String,
    val url: String,
    private val onClose: (() -> Unit)?,
    private val cancelable: Boolean,
) {
    fun show(): Dialog {
        val webView = WebView(activity)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        dialog.setTitle(title)
        dialog.setContentView(webView)
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener { onClose?.invoke() }
        dialog.show()
        return dialog
    }
}
