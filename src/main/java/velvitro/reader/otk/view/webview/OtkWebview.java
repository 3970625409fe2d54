/*
 * Wraps a WebView that keeps running when its host pauses and remembers the first non-script URL
 * it was asked to load. loadUrl records that URL in lastUrl, and reloadLastUrl returns to it once
 * the view has navigated elsewhere; the other helpers clear, force-reload or check the current
 * page.
 */
package velvitro.reader.otk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public class OtkWebview extends LollipopFixedWebView {
    /**
     * Set once by loadUrl and never cleared; empty means no page URL has been loaded yet.
     */
    private String lastUrl = "";



    public OtkWebview(Context context, AttributeSet attrs) {
				super(context, attrs);
		}


		public OtkWebview(Context context) {
				super(context);
		}

    @Override
    public void onPause() {
        // Does not pause the web view.
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    private void resetView() {
        stopLoading();
        setVisibility(View.INVISIBLE);
        clearHistory();
        clearCache(true);
        setVisibility(View.INVISIBLE);

    }

    public void resetViewDelayed() {
        // Posting defers the reset to the view's message queue, after work already queued there.
        post(this::resetView);
    }

    public void reloadLastUrl() {
        // Reloads only with history to go back to and when lastUrl does not contain the current
        // original URL; e.g. lastUrl "page?x=1" with original URL "page" does not reload.
        if(getOriginalUrl() != null && canGoBack() && !lastUrl.isEmpty() && lastUrl.contains(getOriginalUrl()) == false)
            loadUrl(lastUrl);
    }

    public boolean isFullyLoaded() {
        // Loaded means a non-empty URL and progress of exactly 100.
        return getUrl() != null && !getUrl().isEmpty() && getProgress() == 100;
    }

    public void reloadIgnoringCache()  {
        clearHistory();
        clearCache(true);
        // The forced reload runs 10 ms later from script, after history and cache have been
        // cleared.
        evaluateJavascript("javascript:(function(){" +
                "setTimeout(function(){\n" +
                "    window.location.reload(true);\n" +
                "},10); "+ "  })()", null);
    }

   	@Override
		public void loadUrl(String url) {
				// Null or empty URLs are dropped, so they reach neither the WebView nor lastUrl.
				if(url != null && url.isEmpty() == false) {
						super.loadUrl(url);
            // Remember the first non-script URL that was loaded
            if(lastUrl.isEmpty() == true && url.startsWith("javascript") == false)
                lastUrl = url;
				}
		}
}
