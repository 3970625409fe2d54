/*
 * Intercepts every resource request a WebView makes: it asks the presenter to load the URL and
 * polls its loading flag every 500 ms until it clears. URLs containing the app's package name are
 * then served from the presenter's stream, with a MIME type guessed from the file name; all other
 * URLs go to the default handling. Both interception overloads follow this wait-then-serve path.
 * Link clicks to any URL with a host, except asset URLs, open in an external app instead of the
 * WebView.
 */
package velvitro.reader.reader.readium.view.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.reader.presenter.EpubReaderPresenter;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;

public class ResourceWebViewClient extends WebViewClient {

    private final EpubReaderPresenter resourceLoader;

    ResourceWebViewClient(EpubReaderPresenter resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    private WebResourceResponse loadLocalResource(WebView view, String url) {
        // The JDK file-name map guesses the type from the URL's extension and returns null for
        // extensions it does not know.
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(url);
        // The encoding is fixed to UTF-8 whatever the resource actually is.
        String encoding = "UTF-8";

        InputStream content = resourceLoader.openStream(url);
        return new WebResourceResponse(mimeType, encoding, content);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Starts the load, then returns only after isLoading reports false, checking every 500 ms, so
     * the calling thread is held for the whole load.
     */
    private void waitForResource(String url) {
        resourceLoader.loadMissingResource(url);
        // Block until the presenter has finished loading
        while (resourceLoader.isLoading()) {
            SystemClock.sleep(500);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This runs before the package-name check, so requests that fall through to the default
        // handling also wait for the presenter first.
        waitForResource(request.getUrl().toString());

        try {
            if (request.getUrl().toString().contains(view.getContext().getPackageName())) {
                // The URL is percent-decoded before lookup, so "%20" reaches the presenter as a
                // space; URLDecoder also turns "+" into a space.
                return loadLocalResource(view, URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 decoding is reported unsupported, the raw URL is served without the
            // package-name check.
            return loadLocalResource(view, request.getUrl().toString());
        }


        return super.shouldInterceptRequest(view, request);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (Uri.parse(url).getHost() != null && !url.contains("android_asset")) {
            // The user clicked on a link going to an external website -> 
            // Open it in a native browser
            Intent intent = new
                    Intent(Intent.ACTION_VIEW, Uri.parse(url));
            (view.getContext()).startActivity(intent);
            return true;
        }

        // Otherwise allow the OS to handle it
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // Unlike the request-object overload, this one passes the URL to the presenter undecoded.
        waitForResource(url);
        if (url.contains(view.getContext().getPackageName())) {
            return loadLocalResource(view, url);
        }

        return super.shouldInterceptRequest(view, url);
    }
}
