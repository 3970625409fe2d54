/*
 * Binds InformationActivity's views and strings. The constructor finds each required view in the
 * source tree and reads the four string resources from the source view's context, then assigns
 * them all to the activity's fields. unbind sets only the view fields to null and leaves the
 * strings in place, and it refuses to run twice.
 */
package velvitro.reader.information.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which marks the binding as released.
   */
  private InformationActivity target;

  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.versionName =
        Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.versionCode =
        Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    target.versionCompleteName =
        Utils.findRequiredViewAsType(source, R.id.copyright_year, "field 'versionCompleteName'", TextView.class);
    target.dlreaderLogo = Utils.findRequiredViewAsType(source,
        R.id.dlreaderLogo, "field 'dlreaderLogo'", AppCompatImageView.class);
    target.mFrameLayout =
        Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
    target.vwAbout = Utils.findRequiredView(source, R.id.vw_about, "field 'vwAbout'");
    target.pbInformation = Utils.findRequiredView(source, R.id.info_progress_bar, "field 'pbInformation'");

    // The strings come from the resources of the source view's context, so they follow that
    // context's configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.strVelvitroVersionYear = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR);
    target.strVelvitroVersion = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION);
    target.strYear = res.getString(R.string.YEAR);
    target.strVersionComplete = res.getString(R.string.app_version_complete);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call fails here instead of reaching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.versionCode = null;
    target.versionCompleteName = null;
    target.dlreaderLogo = null;
    target.mFrameLayout = null;
    target.vwAbout = null;
    target.pbInformation = null;
  }
}
