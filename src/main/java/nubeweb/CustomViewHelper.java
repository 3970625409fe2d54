package nubeweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import listener.ProgressListener;

/**
 * Lets a page's video go full screen: the page's custom view is shown in the video container
 * (inside the screen's root view) in place of the page, and the page comes back when the page or
 * the user leaves full screen. The listener hears when the page is loaded and takes its loading view (the one passed
 * here) away.
 */
public class CustomViewHelper extends WebChromeClient {
    private static final int FULL_PROGRESS = 100;

    private final ViewGroup videoContainer;
    private final WebView webView;

    private ProgressListener listener;
    private View customView;
    private CustomViewCallback customViewCallback;

    public CustomViewHelper(View nonVideoView, ViewGroup videoContainer, View loadingView, WebView webView) {
        this.videoContainer = videoContainer;
        this.webView = webView;
    }

    public void attach(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        webView.setVisibility(View.INVISIBLE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view != webView) {
            return;
        }
        if (newProgress >= FULL_PROGRESS && listener != null) {
            listener.hideProgress();
        }
    }
}
