/*
 * Hosts a WebView that loads a URL passed in the launching intent, shown as a reader or a media
 * player depending on a type extra. onCreate inflates the layout and registers a receiver for
 * audio-becoming-noisy broadcasts. onPostCreate then reads the extras, builds the chrome client
 * around the layout views, configures the WebView and posts the page load. Back presses and noisy
 * broadcasts both inject a script that clicks the page's pause button. On back, the activity
 * finishes once that script returns and destroys the WebView 2500 ms later, while page downloads
 * go to the system DownloadManager with the page's user agent and cookies.
 */
package velvitro.reader_kotlin.utils.openmanager.view.nubeplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import dz.NubeReaderPlayerType
import gm.NubePlayerListener
import gz.NubeWebViewClient
import gz.VideoEnabledWebChromeClient
import ht.CrashlyticsLogger
import app.base.BaseActivity
import app.databinding2.BaseWebViewLayoutBinding
import app.reader.storage.AppUtils

@Suppress("TooManyFunctions")
class NubePlayerActivity: BaseActivity(), NubePlayerListener {

    /**
     * String.format replaces %s with a snippet, wrapping it in an immediately invoked function;
     * both the noisy receiver and runPauseScript build their script this way.
     */
    val scriptTemplate = "javascript:(function(){ %s  })()"
    /**
     * Clicks the first element carrying both classes iconButton and pause; if the page has no such
     * element, the script fails inside the page.
     */
    val pauseScript = "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')"

    private lateinit var binding: BaseWebViewLayoutBinding
    private lateinit var mVideoEnabledWebChromeClient: VideoEnabledWebChromeClient
    private var title: String = ""
    private var url: String = ""
    /**
     * Kept as the default when the intent carries no extras.
     */
    private var playerType: NubeReaderPlayerType = NubeReaderPlayerType.NUBE_READER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BaseWebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this

        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        showBackArrow()
        val args = intent
        handleIntent(args)

        mVideoEnabledWebChromeClient = VideoEnabledWebChromeClient(binding.root, binding.containerVideoView,
            binding.loadingView, binding.webView)
        mVideoEnabledWebChromeClient.setListener(this)

        setupWebView()
        loadUrlDelayed(url)
    }

    private fun handleIntent(args: Intent) {

        args.extras?.let { bundle ->
            url = bundle.getString("bundle_nubereader_url", "")
            // If this key is absent the value is null and the cast to a non-null type throws.
            playerType = bundle["bundle_nubereader_type"] as NubeReaderPlayerType
            title = bundle.getString("bundle_nubereader_title", "")

            updateTitle()

            // Every type other than NUBE_READER is logged through setVideoAudio.
            if (playerType == NubeReaderPlayerType.NUBE_READER) {
                CrashlyticsLogger.setNubereader(url)
            } else {
                CrashlyticsLogger.setVideoAudio(url)
            }
        }
    }

    private fun updateTitle() {
        when(playerType) {
            // Reader mode hides the loading view at once, whereas player and course keep it until
            // hideVideoContainer is called.
            NubeReaderPlayerType.NUBE_READER -> {
                binding.loadingView.visibility = View.GONE
                setTitle(title.ifEmpty { "NubeReader" })
            }
            NubeReaderPlayerType.NUBE_PLAYER, NubeReaderPlayerType.NUBE_COURSE -> {
                setTitle(title.ifEmpty { "NubePlayer" })
            }
            else -> {}
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        // Together with loadWithOverviewMode and useWideViewPort, this lets the page open zoomed
        // out to fit its content.
        binding.webView.setInitialScale(1)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.userAgentString = AppUtils.getUserAgent()
        binding.webView.settings.saveFormData = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // setRendererPriorityPolicy exists only from API 26; passing true lowers the renderer
        // priority while the view is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }

        // Compatibility mode lets some insecure subresources load inside secure pages.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webViewClient = NubeWebViewClient(this)
        binding.webView.webChromeClient = mVideoEnabledWebChromeClient
        binding.webView.setDownloadListener {
            downloadUrl: String,
            userAgent: String,
            contentDisposition: String,
            mimeType: String,
            contentLength: Long ->
                val activity = this
            startDownload(
                activity,
                downloadUrl,
                userAgent,
                contentDisposition,
                mimeType,
                contentLength
            )
        }
    }

    private fun loadUrlDelayed(url: String) {
        val activity = this

        // Posting defers the load onto the WebView's message queue, after onPostCreate has
        // returned.
        binding.webView.post {
            loadUrlInView(activity, url)
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                val activity = this@NubePlayerActivity
                // The script is evaluated through webView.post, so it runs on the view's UI
                // thread.
                binding.webView.post {
                    val script = String.format(activity.scriptTemplate, activity.pauseScript)
                    activity.binding.webView.evaluateJavascript(script, null)
                }
            }
        }
    }

    override fun hideVideoContainer() {
        binding.loadingView.visibility = View.GONE
    }

    override fun moveDatabaseFrom(context: Context?, otherDatabasePath: String?): Boolean {
        return super.moveDatabaseFrom(context, otherDatabasePath)
    }

    /**
     * super is not called, so finishing waits until finishAfterPause gets the script result.
     */
    override fun onBackPressed() {
        val activity = this
        binding.webView.post {
            runPauseScript(
                activity
            )
        }
    }

    companion object {

        private fun loadUrlInView(activity: NubePlayerActivity, url: String) {
            activity.binding.webView.loadUrl(url)
        }

        private fun startDownload(
            activity: NubePlayerActivity,
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimeType: String,
            contentLength: Long
        ) {
            val message = activity.getString(es.velvitro.eleo.R.string.BOOKSHELF_DOWNLOADING)
            // The toast appears before the request is built, so it shows even if enqueuing later
            // fails.
            activity.showToast(message, Toast.LENGTH_SHORT)
            val request = DownloadManager.Request(Uri.parse(url))
            request.setMimeType(mimeType)
            request.addRequestHeader("User-Agent", userAgent)
            // The guessed file name serves both as the notification title and as the saved file
            // name in the public Downloads folder.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
            // getCookie returns null when no cookies exist for the URL, so the header is only
            // added when there are some.
            val cookie = CookieManager.getInstance().getCookie(url)
            if (cookie != null) {
                request.addRequestHeader("Cookie", cookie)
            }
            val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The download id returned by enqueue is not kept, so this activity does not track the
            // download afterwards.
            dm.enqueue(request)
        }

        private fun runPauseScript(activity: NubePlayerActivity) {
            val pauseScript =
                String.format(activity.scriptTemplate, activity.pauseScript)
            activity.binding.webView.evaluateJavascript(
                pauseScript
            ) { html -> finishAfterPause(activity, html) }
        }

        // The evaluation result callback (html) signals when the JS evaluation has finished
        private fun finishAfterPause(
            activity: NubePlayerActivity,
            html: String?
        ) {
            // The result is set before finish so that the caller receives RESULT_OK. Destruction
            // of the WebView (root and webView are the same view) is scheduled 2500 ms after
            // finish is requested rather than done inside this callback.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            val root = activity.binding.webView
            val webView = root
            root.postDelayed({ webView.destroy() }, 2500)
        }
    }
}
