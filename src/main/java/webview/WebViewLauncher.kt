package webview

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/** Opens a web page (the book club's, an event's) in the browser. */
class WebViewLauncher(
    private val activity: AppCompatActivity,
    private val title: String,
    private val url: String,
    private val headers: Map<String, String>?,
    private val withToolbar: Boolean
) {
    fun launch() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title))
    }
}
