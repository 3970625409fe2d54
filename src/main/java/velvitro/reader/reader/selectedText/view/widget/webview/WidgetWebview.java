/*
 * A reader WebView that, once built from a layout, installs a WidgetWebViewClient made from its
 * own context and an empty WebChromeClient, so chrome callbacks keep their default behaviour.
 */
package velvitro.reader.reader.selectedText.view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;

import webclient.WidgetWebViewClient;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public class WidgetWebview extends LollipopFixedWebView {

    public WidgetWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureWebView();
    }

    private void configureWebView() {
        setWebViewClient(new WidgetWebViewClient(getContext()));
        setWebChromeClient(new WebChromeClient() {});
    }

}
