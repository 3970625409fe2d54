package velvitro.reader.main.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import bindings.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

/**
 * Fills the target's view fields from the given root view; the failure message passed with each
 * lookup names the field whose id could not be found.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.toolbar = ViewFinder.findViewAsType(source, R.IdResources.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainAppbar = ViewFinder.findViewAsType(source, R.IdResources.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
        target.mFrameLayout = ViewFinder.findViewAsType(source, R.IdResources.view_container, "field 'mFrameLayout'", FrameLayout.class);
        // Read from resources rather than a view, so it comes from the source view's context
        // configuration.
        target.rateApp = source.getContext().getResources().getBoolean(R.bool.rateApp);
    }
}
