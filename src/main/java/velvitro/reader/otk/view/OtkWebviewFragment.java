/*
 * Hosts an OtkWebview inside a pull-to-refresh layout and switches between the page, a loading
 * state, and disconnection or maintenance screens. onCreateView binds the views, inflates the two
 * error screens once, sets up refresh and the WebView, and reads a Destination from the arguments;
 * loadInitialView later loads the URL for that destination. The web client reports through the
 * WebViewListener methods, which go through runOnUi and each set the visibility of the error
 * container, the progress views and the WebView. File-chooser requests from the chrome client run
 * through an activity-result launcher, whose result is handed back to that client.
 */
package velvitro.reader.otk.view;

import org.koin.java.KoinJavaComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import mm.WebViewListener;

import nm.MaintenanceWebClient;
import nm.WebChromeProgressClient;

import velvitro.reader.base.view.BaseFragment;

import velvitro.reader.otk.view.webview.OtkWebview;

import app.library.repository.SessionStore;

import app.reader.storage.AppUtils;

import screens.Destination;

public class OtkWebviewFragment extends BaseFragment implements WebViewListener {

    @BindView(R.id.webview) OtkWebview mOtkWebview;
    @BindView(R.id.horizontalProgressBar) ProgressBar horizontalProgressBar;
    @BindView(R.id.webProgressBar) View webProgressBar;
    @BindView(R.id.container_error_view) FrameLayout errorContainer;
    @BindView(R.id.container_webview) RelativeLayout containerWebview;
    @BindView(R.id.swipeRefresh) CustomSwipeToRefresh swipeRefresh;

    /**
     * Both error screens are inflated once and reused; removeAllViews before each addView keeps
     * one child in the container.
     */
    private View disconnectionView;
    private View maintenanceView;
    /**
     * Used when the WebView has no URL yet; because it is empty, canChildScrollUp then returns
     * false and pulling is allowed.
     */
    private final String defaultUrl = "";
    private boolean canRefresh;
    private boolean loaded;
    /**
     * Stays null unless the arguments carry view_type_fragment, and loadInitialView needs it set,
     * since switching on a null enum throws.
     */
    private Destination viewType = null;
    final String javascriptTemplate = "javascript:(function(){ %s  })()";
    private WebChromeProgressClient chromeClient;
    /**
     * Registered during field initialisation, before the fragment is created, as the Activity
     * Result API requires.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);
    /**
     * Adapts launcher.launch to the chrome client's FileChooser type.
     */
    private final WebChromeProgressClient.FileChooser fileChooser = launcher::launch;

    public OtkWebviewFragment() {
        canRefresh = true;
        loaded = false;
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(baseActivity, R.color.app_color));
        swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(baseActivity, R.color.transparent));
        swipeRefresh.setOnChildScrollUpCallback(this::canChildScrollUp);
        swipeRefresh.setOnRefreshListener(this::reloadPage);
    }

    /**
     * Also runs for each WebView built by recreateWebView, so the new view gets the same clients,
     * settings and scroll listener. The maintenance client receives the URL list from the
     * url_maintenance_otk resource array.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        mOtkWebview.setInitialScale(1);
        mOtkWebview.setWebViewClient(new MaintenanceWebClient(this, webProgressBar, getResources().getStringArray(R.array.url_maintenance_otk)));
        chromeClient = new WebChromeProgressClient(horizontalProgressBar, fileChooser);
        mOtkWebview.setWebChromeClient(chromeClient);
        mOtkWebview.getSettings().setJavaScriptEnabled(true);
        mOtkWebview.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mOtkWebview.getSettings().setSaveFormData(false);
        mOtkWebview.getSettings().setAllowFileAccess(true);
        mOtkWebview.getSettings().setDomStorageEnabled(true);
        mOtkWebview.getSettings().setGeolocationEnabled(true);
        mOtkWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mOtkWebview.getSettings().setLoadWithOverviewMode(true);
        mOtkWebview.getSettings().setUseWideViewPort(true);
        mOtkWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOtkWebview.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        mOtkWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mOtkWebview.getViewTreeObserver().addOnScrollChangedListener(this::updateSwipeEnabled);
    }

    private boolean canChildScrollUp(SwipeRefreshLayout swipeLayout, View view) {
        if (!canRefresh) {
            swipeLayout.setEnabled(false);
            swipeLayout.setRefreshing(false);
            return false;
        }

        String url = (mOtkWebview != null && mOtkWebview.getUrl() != null) ? mOtkWebview.getUrl() : defaultUrl;
        return !url.isEmpty() && (url.contains("TIPO_STREAMING") || url.contains("nubereader") || url.contains("/#/") || url.startsWith("blob") || url.contains("pdfviewer"));
    }

    /**
     * Refreshing is set before loadUrl, so loadUrlOrReload takes its reload-ignoring-cache branch
     * when a page is already shown.
     */
    private void reloadPage() {
        String url = mOtkWebview.getOriginalUrl();
        mOtkWebview.resetViewDelayed();
        swipeRefresh.setRefreshing(true);
        loadUrl(url);
    }

    /**
     * Pulling is allowed only while the page sits at scrollY 0; this runs on every scroll change.
     */
    private void updateSwipeEnabled() {
        int topRow = mOtkWebview.getScrollY();
        mOtkWebview.getScrollX();

        swipeRefresh.setEnabled(topRow == 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, rootView);

        disconnectionView = LayoutInflater.from(baseActivity).inflate(R.layout.view_disconnection, null, false);
        maintenanceView = LayoutInflater.from(baseActivity).inflate(R.layout.view_maintenance, null, false);

        setupSwipeRefresh();
        setupWebView();

        if (getArguments() != null && getArguments().containsKey("view_type_fragment")) {
            // The stored int is an index into Destination.values(), so it must be a valid ordinal.
            viewType = Destination.values()[getArguments().getInt("view_type_fragment")];
        }

        return rootView;
    }

    public boolean canGoBack() {
        return mOtkWebview != null && mOtkWebview.canGoBack();
    }

    /**
     * The framework passes true when the fragment becomes hidden, so this branch runs when it is
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        if (!isVisibleToUser) {
            getCurrentUrl();
            releaseWebView();
        }
    }

    public String getCurrentUrl() {
        return mOtkWebview != null ? mOtkWebview.getOriginalUrl() : "";
    }

    public void goBackIfPossible() {
        if (canGoBack()){
            mOtkWebview.goBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mOtkWebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mOtkWebview.onResume();
    }

    public void loadInitialView() {
        handleViewType(viewType);
    }

    /**
     * Does nothing before the views are bound; otherwise the choice is made later on the WebView's
     * queue.
     */
    protected void loadUrl(String url) {
        if (mOtkWebview != null) {
            mOtkWebview.post(() -> loadUrlOrReload(url));
        }
    }

    /**
     * A WebView without a URL, whether fresh or just recreated, loads the URL and leaves showing
     * it to the client callbacks. During a pull-refresh the current page reloads bypassing the
     * cache and url is not used. In the remaining case the page is shown and the new URL loaded.
     */
    private void loadUrlOrReload(String url) {
        if (mOtkWebview.getUrl() == null) {
            mOtkWebview.loadUrl(url);
        } else if (swipeRefresh.isRefreshing()) {
            showWebView();
            mOtkWebview.reloadIgnoringCache();
        } else {
            showWebView();
            mOtkWebview.loadUrl(url);
        }
    }

    @Override
    public void showLoading() {
        runOnUi(this::displayLoading);
    }

    /**
     * Passes the chooser's returned intent, which can be null, to the chrome client that asked for
     * it.
     */
    private void handleResult(ActivityResult result) {
        chromeClient.handleFileChooserResult(result.getData());
    }

    @Override
    public void showDisconnection(boolean reconnect) {
        runOnUi(() -> showError(reconnect));
    }

    /**
     * With reconnect true, the WebView is replaced before the disconnection screen is put on top.
     */
    private void showError(boolean reconnect) {
        if (reconnect) {
            recreateWebView(requireContext());
        }

        errorContainer.removeAllViews();
        errorContainer.addView(disconnectionView);
        errorContainer.setVisibility(View.VISIBLE);
        errorContainer.bringToFront();
        swipeRefresh.setRefreshing(false);
        setLoaded(false);
    }

    @Override
    public void showMaintenance() {
        runOnUi(this::displayMaintenance);
    }

    private void displayMaintenance() {
        // Unlike showError, the maintenance path always replaces the WebView.
        recreateWebView(requireContext());

        errorContainer.removeAllViews();
        errorContainer.addView(maintenanceView);
        errorContainer.setVisibility(View.VISIBLE);
        errorContainer.bringToFront();
        swipeRefresh.setRefreshing(false);
        setLoaded(false);
    }

    @Override
    public void showWebView() {
        runOnUi(this::displayWebView);
    }

    /**
     * Links the page cannot open itself (other schemes) go to another app, under request code 18.
     */
    @Override
    public void startIntentForResult(Intent intent) {
        if (intent != null) {
            // Started on the activity, so the result goes to the activity's onActivityResult, not
            // to this fragment or its launcher.
            requireActivity().startActivityForResult(intent, 18);
        }
    }

    private void displayWebView() {
        webProgressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        setLoaded(true);
        mOtkWebview.setVisibility(View.VISIBLE);
        mOtkWebview.bringToFront();
    }

    /**
     * A pull-refresh keeps its own spinner and adds the horizontal bar; otherwise the full spinner
     * shows and the bar hides. The WebView is hidden in both cases.
     */
    private void displayLoading() {
        errorContainer.setVisibility(View.GONE);
        if (!swipeRefresh.isRefreshing()) {
            webProgressBar.setVisibility(View.VISIBLE);
            horizontalProgressBar.setVisibility(View.GONE);
        } else {
            horizontalProgressBar.setVisibility(View.VISIBLE);
        }
        mOtkWebview.setVisibility(View.GONE);
    }

    /**
     * Only HELP loads a page; other destinations leave the WebView as it is.
     */
    private void handleViewType(Destination viewType) {
        switch (viewType) {
            case HELP:
                // Looks up the SessionStore via KoinJavaComponent; getAppConfiguration() must return a non-null config
                // carrying the help URL.
                SessionStore sessionStore = (SessionStore) KoinJavaComponent.inject(SessionStore.class).getValue();
                loadUrl(sessionStore.getAppConfiguration().getHelpUrl());
                break;
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Acts only once the page is fully loaded, then calls reloadLastUrl on the view.
     */
    public void releaseWebView()  {
        if (mOtkWebview != null && mOtkWebview.isFullyLoaded()) {
            mOtkWebview.reloadLastUrl();
        }
    }

    private void recreateWebView(Context context) {
        // Only rebuilds while isAdded() holds and the activity is still present; the new WebView is set
        // up again and given full screen size.
        if (isAdded() && baseActivity != null) {
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
            // The old view is removed and the field replaced, so later calls reach the new view,
            // which has no URL until loadUrl runs.
            containerWebview.removeView(mOtkWebview);

            mOtkWebview = new OtkWebview(baseActivity);
            setupWebView();
            containerWebview.addView(mOtkWebview, params);
        }
    }
}
