/*
 * Links ReadiumContainerItemView to its web view: the constructor finds R.id.webview_readium in
 * the source view, failing if absent or of another type, and unbind clears both references,
 * throwing if already cleared.
 */
package velvitro.reader.reader.readium.view;

import android.view.View;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

public class ReadiumContainerItemView_ViewBinding implements Unbinder {

    public ReadiumContainerItemView_ViewBinding(ReadiumContainerItemView target, View source) {
        this.target = target;
        target.mReadiumWebView = Utils.findRequiredViewAsType(source, R.id.webview_readium, "field 'mReadiumWebView'", ReadiumWebView.class);
    }

    private ReadiumContainerItemView target;

    @Override
    public void unbind() {
        ReadiumContainerItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mReadiumWebView = null;
    }

}
