/*
 * Inflates the gamification screen layout through Android data binding and exposes its tab strip,
 * its ViewPager2 and the binding of the included toolbar layout. The short inflate overload
 * supplies the default binding component to the component overload, which performs the inflation.
 * No view model or observed data is declared here.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

public abstract class GamificationFragmentBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view, and the toolbar's own views are reached through
   * it.
   */
  public final ToolbarAppBarBinding toolbarBinding;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected GamificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarAppBarBinding toolbarBinding, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static GamificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gamification, root, attachToRoot, component);
  }
}
