/*
 * Abstract binding for the media player bottom sheet. It holds the sheet's views as public final
 * fields and a protected AccessibilityViewModel that the concrete subclass stores through
 * setViewModel. Callers create it with the three-argument inflate, which forwards to the
 * four-argument form with the default binding component. That form inflates
 * bottom_sheet_media_player and casts the binding class registered for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel;

public abstract class BottomSheetMediaPlayerBinding extends ViewDataBinding {
  public final AppCompatImageView closeButton;

  public final ConstraintLayout contentLayout;

  public final View dragHandle;

  public final View separatorView;

  public final AppCompatImageView shareButton;

  public final TabLayout tabLayout;

  public final AppCompatTextView titleText;

  public final ViewPager2 viewPager;

  protected AccessibilityViewModel mViewModel;

  protected BottomSheetMediaPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeButton, AppCompatImageView shareButton,
      View dragHandle, ConstraintLayout contentLayout, TabLayout tabLayout, View separatorView,
      AppCompatTextView titleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.dragHandle = dragHandle;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(AccessibilityViewModel viewModel);

  public static BottomSheetMediaPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMediaPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If the layout maps to a different binding type, this cast throws ClassCastException. With
    // attachToRoot true, the inflated view is also added to root.
    return (BottomSheetMediaPlayerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.bottom_sheet_media_player, root, attachToRoot, component);
  }

    /**
     * Returns null until a subclass has stored a model.
     */
    public AccessibilityViewModel getViewModel() {
        return mViewModel;
    }
}
