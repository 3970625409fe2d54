/*
 * Shows an external link in a WebView with a toolbar, back and forward menu actions, and reporting
 * of time spent on the page. onCreate inflates the binding, configures the WebView, reads the
 * intent extras and then loads the URL. The visited-history callback keeps the two navigation menu
 * items in step with the WebView's history. onResume stores a start time that onStop reports
 * through the view model and then clears, so each resume and stop pair reports at most once.
 */
package velvitro.reader_kotlin.utils.openmanager.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import androidx.core.content.ContextCompat
import app.databinding2.FragmentWebviewExternalBinding
import es.velvitro.eleo.R
import java.util.Calendar
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.ExternalLinkWebClient

class ExternalLinkActivity : BaseActivity() {
    private var isExperience = false
    /**
     * Null until onCreateOptionsMenu runs, so history callbacks before that do nothing to the
     * menu.
     */
    private var menu: Menu? = null
    private lateinit var binding: FragmentWebviewExternalBinding
    private val viewModel by viewModel<ExternalLinkViewModel>()
    private var title: String = ""
    private var url: String = ""
    private var resourceId: String = ""
    /**
     * -1 means no open visit interval: onResume sets it and onStop consumes it.
     */
    private var resumeTimeMillis: Long = -1

    /**
     * When there are no extras, the fields keep their defaults. A missing key gives an empty
     * string or false, and an empty URL makes loadLink do nothing.
     */
    private fun readIntentExtras(intent: Intent) {
        intent.extras?.apply {
            title = getString(BUNDLE_TITLE, "")
            url = getString(BUNDLE_URL, "")
            resourceId = getString(BUNDLE_RESOURCE_ID, "")
            isExperience = getBoolean(BUNDLE_IS_EXPERIENCE, false)
        }
    }

    private fun setupWebView() {
        binding.webView.run {
            setInitialScale(1)
            webViewClient = object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    // Runs after each history change and enables each item only when the WebView
                    // can move that way. A null view disables both items.
                    menu?.findItem(R.id.action_previous)?.let { it.isEnabled = view?.canGoBack() ?: false }
                    menu?.findItem(R.id.action_forward)?.let { it.isEnabled = view?.canGoForward() ?: false }

                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Hides webContainer after every finished load, including later navigations
                    // inside the page.
                    binding.webContainer.visibility = View.GONE
                }
            }

            // Default chrome client. For some links, loadLink replaces it through
            // setPermissionChromeClient, which works because loadLink runs after this setup.
            webChromeClient = ExternalLinkWebClient(this@ExternalLinkActivity)

            settings.apply {
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
                javaScriptEnabled = true
                userAgentString = viewModel.getDeviceUserAgent()
                saveFormData = false
                allowFileAccess = true
                domStorageEnabled = true
                setGeolocationEnabled(true)
                setAllowUniversalAccessFromFileURLs(false)
                loadWithOverviewMode = true
                useWideViewPort = true
                allowFileAccess = true
            }

        }
    }

    private fun loadLink(url: String, resourceName: String) {
        // With an empty URL, neither the toolbar setup nor the load happens.
        if (url.isNotEmpty()) {
            setupToolbar(resourceName, true)
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.color_113)))
            // The client is swapped before loadUrl, so the first page's permission requests
            // already reach the replacement.
            if (url.contains("open.spotify")) setPermissionChromeClient()
            binding.webView.loadUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWebviewExternalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        showBackArrow()
        setupWebView()
        // Must run after setupWebView and before loadLink, which needs url and title to be filled
        // in.
        readIntentExtras(intent)
        loadLink(url, title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.webview_menu, menu)
        // Both items start disabled until the history callback reports that navigation is
        // possible.
        this.menu?.findItem(R.id.action_previous)?.let { it.isEnabled = false }
        this.menu?.findItem(R.id.action_forward)?.let { it.isEnabled = false }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.run {
            // Loading a blank page and pausing stops the current page's activity once the screen
            // is destroyed.
            loadUrl("about:blank")
            onPause()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_previous -> {
                // Returns true even when there is no history to go back to, so the item is
                // consumed either way.
                binding.webView.run { if (this.canGoBack()) this.goBack() }
                true
            }
            R.id.action_forward -> {
                binding.webView.run { if (this.canGoForward()) this.goForward() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Epoch milliseconds; onStop subtracts nothing itself and passes both times on.
        resumeTimeMillis = Calendar.getInstance().timeInMillis
    }

    override fun onStart() {
        super.onStart()
        // Replaces the up indicator with a close icon on every start.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.i_close_white)
    }

    override fun onStop() {
        super.onStop()
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // Reports the time spent on the link since the last resume
        if (!isExperience && resourceId.isNotEmpty() && resumeTimeMillis > -1) {
            viewModel.postStatistics(resourceId, resumeTimeMillis, currentTimeMillis, this.baseContext.getString(R.string.app_name_branding))
            resumeTimeMillis = -1
        }
    }

    // Grants protected (DRM) media playback when the page's request includes it
    private fun setPermissionChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                val resources = request.resources
                // Returns after the first match and grants only protected media, even if other
                // resources were requested. Requests without protected media go to the default
                // handling.
                for (resource in resources) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == resource) {
                        request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                        return
                    }
                }
                super.onPermissionRequest(request)
            }
        }
    }

    /**
     * Keys that callers use for the intent extras read in readIntentExtras.
     */
    companion object {
        const val BUNDLE_TITLE = "bundler_title"
        const val BUNDLE_URL = "bundler_url"
        const val BUNDLE_RESOURCE_ID = "bundler_resource_id"
        const val BUNDLE_IS_EXPERIENCE = "bundle_is_experience"
    }

}
