/*
 * Binds the information fragment's toolbar and accessibility button, and wires the accessibility,
 * privacy and terms views to the fragment's onClick through debounced listeners. It also fills the
 * title and accessibility URL strings, which onCreateView reads right after binding. unbind clears
 * the two view fields and detaches all three listeners, and a second call throws.
 */
package velvitro.reader.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SettingsInformationFragment_ViewBinding implements Unbinder {
  private SettingsInformationFragment target;

  /**
   * Each private view here got a listener, and unbind needs it to detach that listener.
   */
  private View accessibilityButtonView;

  private View privacyButtonView;

  private View termsButtonView;

  public SettingsInformationFragment_ViewBinding(final SettingsInformationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_button_accessibility, "field 'buttonAccessibility' and method 'onClick'");
    target.buttonAccessibility = view;
    accessibilityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The privacy and terms views have no field on the fragment, only a click handler, so the
    // binding alone holds them.
    view = Utils.findRequiredView(source, R.id.account_button_privacy, "method 'onClick'");
    privacyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button_terms, "method 'onClick'");
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // An empty accessibilityURL makes onCreateView hide the accessibility button.
    target.mTitleApp = res.getString(R.string.MENU_SETTINGS_INFO_LABEL);
    target.accessibilityURL = res.getString(R.string.accessibilityURL);
  }

  @Override
  public void unbind() {
    SettingsInformationFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeat call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are left as they are, and only view references are cleared.
    target.buttonAccessibility = null;
    target.toolbar = null;

    accessibilityButtonView.setOnClickListener(null);
    accessibilityButtonView = null;
    privacyButtonView.setOnClickListener(null);
    privacyButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
