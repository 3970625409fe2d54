package nubeweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import listener.ProgressListener;

/**
 * Keeps the reader or player page's navigation inside the WebView and takes the loading indicator
 * away once a page has finished loading.
 */
public class NubeWebViewClient extends WebViewClient {
    private final ProgressListener listener;

    public NubeWebViewClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.hideProgress();
    }
}
