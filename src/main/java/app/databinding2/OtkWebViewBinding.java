/*
 * Exposes the web-view screen's views: an included toolbar binding, an outer container, a loading
 * overlay with a progress bar, a swipe-to-refresh wrapper, the web container and the OtkWebview
 * itself. inflate builds fragment_otk_web_view through ViewDataBinding.inflateInternal. A
 * WebViewListener is supplied through the abstract setListener, which a subclass implements, and
 * getListener reads it back from mListener.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import mm.WebViewListener;
import velvitro.reader.otk.view.CustomSwipeToRefresh;
import velvitro.reader.otk.view.webview.OtkWebview;

public abstract class OtkWebViewBinding extends ViewDataBinding {
    /**
     * A nested binding for the included toolbar, whose own fields reach the toolbar views.
     */
    public final ToolbarAppBarBinding toolbarLayout;
    public final FrameLayout container;
    public final RelativeLayout loadingLayout;
    public final ProgressBar progressBar;
    public final CustomSwipeToRefresh swipeRefresh;
    public final FrameLayout webContainer;
    public final OtkWebview webView;

    /**
     * Null until a subclass stores a listener. Because setListener accepts null, getListener may
     * return null at any time.
     */
    protected WebViewListener mListener;

    protected OtkWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ToolbarAppBarBinding toolbarLayout, FrameLayout container,
                                RelativeLayout loadingLayout, ProgressBar progressBar,
                                CustomSwipeToRefresh swipeRefresh, FrameLayout webContainer,
                                OtkWebview webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    public static OtkWebViewBinding inflate(LayoutInflater inflater,
                                            ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtkWebViewBinding inflate(LayoutInflater inflater,
                                            ViewGroup container, boolean attachToParent,
                                            Object component) {
        // Both overloads end here; the three-argument one only adds DataBindingUtil's default
        // component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otk_web_view,
                container, attachToParent, component);
    }
    public abstract void setListener(@Nullable WebViewListener listener);

    public WebViewListener getListener() {
        return mListener;
    }
}
