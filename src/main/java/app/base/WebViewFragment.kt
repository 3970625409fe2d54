/*
 * Hosts an OtkWebview inside a swipe-to-refresh layout and switches among the web view, a loading
 * state, and maintenance or disconnection views placed in a shared container. MaintenanceWebClient
 * and WebChromeProgressClient receive this fragment as listener and callback and call the show
 * methods, which post their view changes through the host. A pull gesture reloads the original URL
 * through loadUrl, which chooses between a first load, a cache-ignoring reload and a plain load.
 * recreateWebView swaps in a new OtkWebview and reruns configureWebView, so any setting that must
 * survive a swap has to be made there.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnScrollChangedListener
import android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
import android.webkit.WebView.RENDERER_PRIORITY_BOUND
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnChildScrollUpCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import es.velvitro.eleo.R
import mm.WebViewListener
import nm.MaintenanceWebClient
import nm.WebChromeProgressClient
import velvitro.reader.otk.view.webview.OtkWebview
import app.databinding2.OtkWebViewBinding
import app.reader.storage.AppUtils

open class WebViewFragment : BaseFragment(), WebViewListener, WebChromeProgressClient.ProgressCallback {
    private var rootView: View? = null
    protected lateinit var binding: OtkWebViewBinding
    private var webViewVisible = false
    /**
     * Once false, the scroll-up check disables the swipe layout; nothing in this class sets it
     * back to true.
     */
    private var canPullToRefresh = true
    private var maintenanceView: View? = null
    private var disconnectionView: View? = null
    private lateinit var webView: OtkWebview
    /**
     * %s is replaced by the script in runScript, wrapping it in an immediately invoked function.
     */
    private var jsTemplate = "javascript:(function(){ %s  })()"

    /**
     * Hides the error views and shows the web view.
     */
    override fun showWebView() {
        postToHost(Runnable {
            // Error views are removed and their container hidden so the web view, brought to
            // front, is the only visible content; the refresh spinner is stopped here too.
            binding.container.removeAllViews()
            binding.webContainer.visibility = GONE
            binding.container.visibility = GONE
            binding.swipeRefresh.setRefreshing(false)
            setWebViewVisible(true)
            webView.visibility = VISIBLE
            webView.bringToFront()
        })
    }

    /**
     * Hides the error views and the web view.
     */
    override fun showLoading() {
        postToHost(Runnable {
            binding.container.visibility = GONE
            // During a pull the swipe spinner already shows progress, so webContainer is made
            // visible only for loads not started by a swipe.
            if (!binding.swipeRefresh.isRefreshing) {
                binding.webContainer.visibility = VISIBLE
                binding.progressBar.visibility = GONE
            } else {
                binding.progressBar.visibility = VISIBLE
                binding.progressBar.visibility = GONE
            }
            // The web view stays hidden until showWebView runs.
            webView.visibility = GONE
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and reused when the view is recreated. The error views
        // are inflated again on every call; the web view reference is kept once set.
        if (rootView == null) {
            binding = OtkWebViewBinding.inflate(inflater, container, false)
            binding.setListener(this)
            rootView = binding.root
        }

        // Initialize views
        disconnectionView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_disconnection, null, false)
        maintenanceView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_maintenance, null, false)
        // Keeps the existing reference when the view is recreated, so a web view swapped in by
        // recreateWebView is not replaced by the binding's.
        if (!this::webView.isInitialized) webView = binding.webView

        // Both run on every onCreateView, so listeners and settings are set again on the reused
        // binding and web view.
        setupSwipeRefresh()
        configureWebView()

        return rootView
    }

    /**
     * Disables pull to refresh
     */
    open fun disablePullToRefresh() {
        // Takes effect at the next scroll-up check, which disables the swipe layout.
        canPullToRefresh = false
    }

    /**
     * Shows the Maintenance view
     */
    override fun showMaintenance() {
        postToHost(Runnable {
            // Maintenance always replaces the web view; disconnection replaces it only when
            // restartWebView is true.
            recreateWebView()
            binding.container.removeAllViews()
            binding.container.addView(maintenanceView)
            binding.container.visibility = VISIBLE
            binding.container.bringToFront()
            binding.swipeRefresh.setRefreshing(false)
            setWebViewVisible(false)
        })
    }

    /**
     * Shows the Disconnection view
     */
    override fun showDisconnection(restartWebView: Boolean) {
        postToHost(Runnable {
            if (restartWebView) {
                recreateWebView()
            }
            binding.container.removeAllViews()
            binding.container.addView(disconnectionView)
            binding.container.visibility = VISIBLE
            binding.container.bringToFront()
            binding.swipeRefresh.setRefreshing(false)
            setWebViewVisible(false)
        })
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * @return true if we can go back, false otherwise
     */
    open fun canGoBack(): Boolean {
        // Back navigation is allowed only once isFullyLoaded reports the page loaded.
        return webView.isFullyLoaded()
    }

    protected open fun runScript(script: String?) {
        // Posted to the web view so the script is evaluated on its thread; the result is ignored.
        // A null script is formatted into the template as the text "null".
        webView.post(Runnable { // The string must be in the format: "javascript:(function(){ $DESIRED_CODE  })()";
            val js = String.format(
                jsTemplate,
                script
            )
            webView.evaluateJavascript(js) { s: String? -> }
        })
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    open fun loadUrl(url: String) {
        // Three cases: with no page yet the URL loads without touching the views; during a pull
        // the current page reloads ignoring the cache and url is not used; otherwise the web view
        // is shown and url loads. A pull passes the original URL, and once a page exists it takes
        // the second branch.
        webView.post(Runnable {
            if (webView.getUrl() == null) {
                webView.loadUrl(url)
            } else if (binding.swipeRefresh.isRefreshing) {
                showWebView()
                webView.reloadIgnoringCache()
            } else {
                showWebView()
                webView.loadUrl(url)
            }
        })
    }

    fun setWebViewVisible(visible: Boolean) {
        webViewVisible = visible
    }

    override fun startIntentForResult(intent: Intent?) {
        // Null intents are dropped; the request goes through the activity, so the result reaches
        // the activity rather than this fragment.
        if (intent != null) {
            (requireActivity() as AppCompatActivity?)!!.startActivityForResult(intent, 18)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh
            .setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_color))
        binding.swipeRefresh
            .setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.transparent))

        // Returning true tells SwipeRefreshLayout the child can still scroll up, which blocks a
        // pull. Pulls are blocked for URLs containing any of the listed markers and allowed for
        // other non-empty URLs and for no URL; for example, a URL with a /#/ route returns true
        // and never refreshes.
        binding.swipeRefresh
            .setOnChildScrollUpCallback(OnChildScrollUpCallback { parent: SwipeRefreshLayout, view: View? ->
                if (!canPullToRefresh) {
                    // Disabling the layout itself stops later pulls, so the returned value no
                    // longer matters.
                    parent.setEnabled(false)
                    parent.setRefreshing(false)
                    return@OnChildScrollUpCallback false
                }
                val path = webView.getUrl() ?: ""
                return@OnChildScrollUpCallback path.isNotEmpty()
                        && (path.contains(
                    "TIPO_STREAMING"
                ) || path.contains(
                    "nubereader"
                ) || path.contains("/#/") || path.startsWith(
                    "blob"
                ) || path.contains("pdfviewer"))
            })
        binding.swipeRefresh.setOnRefreshListener(OnRefreshListener {
            // Falls back to an empty string when the web view has no original URL yet.
            val url = webView.getOriginalUrl() ?: ""
            webView.resetViewDelayed()
            binding.swipeRefresh.setRefreshing(true)
            loadUrl(url)
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.setInitialScale(1)
        // The client receives this fragment as listener, webContainer and the maintenance URL list
        // from resources.
        webView.setWebViewClient(
            MaintenanceWebClient(
                this,
                binding.webContainer,
                resources.getStringArray(R.array.url_maintenance_otk)
            )
        )
        webView.setWebChromeClient(WebChromeProgressClient(binding.progressBar, this))
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setUserAgentString(AppUtils.getUserAgent())
        webView.getSettings().setSaveFormData(false)
        // File access, and access from file URLs, stays off for every web view this method
        // configures.
        webView.getSettings().setAllowFileAccess(false)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setGeolocationEnabled(true)
        webView.getSettings().setAllowFileAccessFromFileURLs(false)
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false)

        // Set the proper scale for media contents (images, etc)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)
        // Enable hardware acceleration
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This API exists only from Android O; true waives the bound priority while the web
            // view is not visible.
            webView.setRendererPriorityPolicy(RENDERER_PRIORITY_BOUND, true)
        }
        // Compatibility mode lets the platform load some insecure subresources on secure pages
        // instead of blocking them all.
        webView.getSettings().setMixedContentMode(MIXED_CONTENT_COMPATIBILITY_MODE)

        // A new listener is added each time this method runs, including for every web view created
        // by recreateWebView.
        webView.getViewTreeObserver()
            .addOnScrollChangedListener(OnScrollChangedListener {
                // Pull to refresh is only enabled while the web view is scrolled to the top
                val scrollY = webView.getScrollY()
                if (scrollY == 0) {
                    binding.swipeRefresh.setEnabled(true)
                } else {
                    binding.swipeRefresh.setEnabled(false)
                }
            })
    }

    private fun recreateWebView() {
        // Skipped when detached, since requireContext and requireActivity would throw.
        if (isAdded()) {
            val lp =
                ViewGroup.LayoutParams(AppUtils.getScreenWidth(requireContext()), AppUtils.getScreenHeight(requireContext()))
            val webViewParent: ViewGroup = binding.loadingLayout
            // The old view is removed and the new one is configured before being added with
            // screen-sized layout params, so it is never shown unconfigured.
            webViewParent.removeView(webView)
            webView = OtkWebview(requireActivity())
            configureWebView()
            webViewParent.addView(webView, lp)
        }
    }
}
