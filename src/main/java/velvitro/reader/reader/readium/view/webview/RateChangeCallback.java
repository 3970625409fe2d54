/*
 * Callback for the media-overlay rate script: when the script finishes it logs the rate it was
 * built with and ignores the returned value.
 */
package velvitro.reader.reader.readium.view.webview;

import android.webkit.ValueCallback;

import timber.log.Timber;

class RateChangeCallback implements ValueCallback<String> {
    final ReadiumWebView webView;
    final double rate;

    RateChangeCallback(ReadiumWebView webView, double rate) {
        this.webView = webView;
        this.rate = rate;
    }

    @Override
    public void onReceiveValue(String value) {
        Timber.tag(getClass().getName()).d("notifyRateSpeedChanged " + rate);
    }
}
