/*
 * Fills the five view fields of the reader settings fragment from the inflated layout and clears
 * them on unbind; no listeners are attached. Each id must be present under the source root and
 * match the requested class, or the lookup throws with the field name in its message.
 */
package velvitro.reader.reader.settings.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;


public class ReaderSettingsViewFragment_ViewBinding implements Unbinder {
  private ReaderSettingsViewFragment target;

  public ReaderSettingsViewFragment_ViewBinding(ReaderSettingsViewFragment target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.handlerIndicator = Utils.findRequiredView(source, R.id.handler_indicator, "field 'handlerIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabUnselected = Utils.findRequiredView(source, R.id.tab_unselected, "field 'tabUnselected'");
  }

  @Override
  public void unbind() {
    ReaderSettingsViewFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.handlerIndicator = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tabUnselected = null;
  }
}
