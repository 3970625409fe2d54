/*
 * Callback for the disable-scroll-selection script: when the script finishes it only writes a
 * debug log line and ignores the returned value.
 */
package velvitro.reader.reader.readium.view.webview;

import android.webkit.ValueCallback;

import timber.log.Timber;

class DisableScrollSelectionCallback implements ValueCallback<String> {
    final ReadiumWebView webView;

    DisableScrollSelectionCallback(ReadiumWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        Timber.tag(getClass().getName()).d("disable scroll selection CSS");
    }
}
