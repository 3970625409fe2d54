/*
 * Binds a MainActivity's views and a resource flag from a source view on construction, and clears
 * the view fields on unbind, which can run only once.
 */
package velvitro.reader.main.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Each lookup is optional: an id missing from source leaves the field null instead of
        // failing.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainAppbar = Utils.findOptionalViewAsType(source, R.id.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
        target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
        // Read from a boolean resource rather than a view, so unbind leaves it untouched.
        target.rateApp = source.getContext().getResources().getBoolean(R.bool.rateApp);
    }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainAppbar = null;
    target.mFrameLayout = null;
  }
}
