/*
 * Abstract data-binding holder for the recommendations settings screen: a toolbar included as a
 * nested binding, a loading view, a description text and a switch. It declares no view model
 * variable, so nothing is bound through a setter here. inflate passes the parent and attach flag
 * with the default binding component to inflateWithComponent, which inflates
 * fragment_settings_recommendations.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentSettingsRecommendationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final SwitchCompat recommendationsSwitch;

  /**
   * Nested binding of the included toolbar layout; the toolbar's own views are reached through
   * this object.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbar;

  protected FragmentSettingsRecommendationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarAppBarBinding toolbar, NotTouchableLoadingView loadingView,
      AppCompatTextView descriptionText, SwitchCompat recommendationsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.descriptionText = descriptionText;
    this.recommendationsSwitch = recommendationsSwitch;
  }

  @NonNull
  public static FragmentSettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsRecommendationsBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the view is added to root while inflating; with a null root it is
    // returned detached and the caller must place it.
    return (FragmentSettingsRecommendationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_recommendations, root, attachToRoot, component);
  }
}
