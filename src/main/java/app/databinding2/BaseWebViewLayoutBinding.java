/*
 * Holds references to three views of the layout_nubeplayer layout: a ConstraintLayout container, a
 * FrameLayout and a LollipopFixedWebView. It also provides static factories that inflate that
 * layout or bind an existing view of it. The single-argument and three-argument forms pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking forms. Those forms call
 * ViewDataBinding with the layout id and return the result as this type. A subclass supplies the
 * three views through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.LollipopFixedWebView;

/**
 * Base binding of layout_nubeplayer: the cloud player's web view, its loading frame and the
 * container. It has no variables.
 */
public abstract class BaseWebViewLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout containerVideoView;

    public final FrameLayout loadingView;

    public final LollipopFixedWebView webView;

    /**
     * The views are stored as given, with no null check, so a null passed by a subclass stays null
     * in the public field for every reader.
     */
    protected BaseWebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout containerVideoView,
            FrameLayout loadingView,
            LollipopFixedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerVideoView = containerVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public static BaseWebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseWebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<BaseWebViewLayoutBinding>inflateInternal(inflater, R.layout.layout_nubeplayer, root, attachToRoot,
                component);
    }

    /**
     * Unlike the three-argument form, this one passes no parent and never attaches, so the caller
     * has to place the returned root view itself.
     */
    public static BaseWebViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseWebViewLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<BaseWebViewLayoutBinding>inflateInternal(inflater, R.layout.layout_nubeplayer, null, false,
                component);
    }

    public static BaseWebViewLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseWebViewLayoutBinding bind(View view, Object component) {
        // The cast succeeds only for a view whose layout is layout_nubeplayer.
        return (BaseWebViewLayoutBinding) ViewDataBinding.bind(component, view, R.layout.layout_nubeplayer);
    }
}
