/*
 * Binds the six views of OtkWebviewFragment by id from the inflated root, checking the type where
 * a concrete class is needed. findRequiredViewAsType throws if the id is missing or the view is
 * not of the given class, and the message names the field. The web view must be an OtkWebview and
 * the refresh layout a CustomSwipeToRefresh. unbind only drops the target reference; the
 * fragment's fields keep their views.
 */
package velvitro.reader.otk.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class OtkWebviewFragment_ViewBinding implements Unbinder {

    private OtkWebviewFragment target;

    public OtkWebviewFragment_ViewBinding(OtkWebviewFragment target, View view) {
        this.target = target;

        target.mOtkWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mOtkWebview'", OtkWebview.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(view, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
        target.webProgressBar = Utils.findRequiredView(view, R.id.webProgressBar, "field 'webProgressBar'");
        target.errorContainer = Utils.findRequiredViewAsType(view, R.id.container_error_view, "field 'errorContainer'", FrameLayout.class);
        target.containerWebview = Utils.findRequiredViewAsType(view, R.id.container_webview, "field 'containerWebview'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipeRefresh'", CustomSwipeToRefresh.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
