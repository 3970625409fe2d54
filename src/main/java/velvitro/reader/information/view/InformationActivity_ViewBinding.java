package velvitro.reader.information.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.ViewFinder;

/**
 * Binds InformationActivity views and string resources; each view id is required in the activity
 * layout.
 */
public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.versionName =
        ViewFinder.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.versionCode =
        ViewFinder.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    target.versionCompleteName =
        ViewFinder.findRequiredViewAsType(source, R.id.copyright_year, "field 'versionCompleteName'", TextView.class);
    target.dlreaderLogo = ViewFinder.findRequiredViewAsType(source,
        R.id.dlreaderLogo, "field 'dlreaderLogo'", AppCompatImageView.class);
    target.mFrameLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
    target.vwAbout = ViewFinder.findRequiredView(source, R.id.vw_about, "field 'vwAbout'");
    target.pbInformation = ViewFinder.findRequiredView(source, R.id.info_progress_bar, "field 'pbInformation'");

    // String fields come from the context's resources at bind time, so they follow the locale
    // active then.
    Resources res = source.getContext().getResources();
    target.strVelvitroVersionYear = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR);
    target.strVelvitroVersion = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION);
    target.strYear = res.getString(R.string.YEAR);
    target.strVersionComplete = res.getString(R.string.app_version_complete);
  }
}
