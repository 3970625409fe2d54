/*
 * Gives typed access to the skill_item layout: a card with an image, title, subtitle, description
 * and an animated progress circle. It also holds a careerplan ItemViewModel that subclasses set
 * through setViewModel. The inflate methods build the concrete binding from the layout resource
 * with the default or a given component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;
import careerplan.ItemViewModel;

public abstract class SkillItemBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView imageView;

  public final TextView titleView;

  /**
   * ProgressCircleAnimatedView is a custom widget that is held here only as a reference.
   */
  public final ProgressCircleAnimatedView progressView;

  public final TextView descriptionView;

  public final TextView subtitleView;

  /**
   * Written only by subclass implementations of setViewModel, and null until then.
   */
  protected ItemViewModel mViewModel;

  /**
   * The views are stored in the order given. The TextView arguments share a type, so swapping them
   * would compile without error.
   */
  protected SkillItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, TextView titleView,
      ProgressCircleAnimatedView progressView, TextView descriptionView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.progressView = progressView;
    this.descriptionView = descriptionView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations store the model and request a rebind so that layout expressions read from it.
   */
  public abstract void setViewModel(ItemViewModel viewModel);

  public static SkillItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default binding component. The parent and attach flag behave as
    // in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates skill_item and returns the binding registered for that layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.skill_item, root, attachToRoot, component);
  }

    /**
     * Returns the last model set, or null.
     */
    public ItemViewModel getViewModel() {
        return mViewModel;
    }
}
