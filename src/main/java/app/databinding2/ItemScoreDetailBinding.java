/*
 * Holds typed references to the views of one score-detail item, a root layout and four text views,
 * plus the view model they bind to. The static inflate methods inflate item_score_detail into an
 * optional parent and cast the result to this type. A concrete subclass supplies setViewModel, and
 * getViewModel returns the current mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

public abstract class ItemScoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Starts as null, so getViewModel returns null before any model is set.
   */
  @Bindable
  protected ItemScoreDetailViewModel mViewModel;

  protected ItemScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView valueText,
      AppCompatTextView labelText, AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
  }

  public abstract void setViewModel(@Nullable ItemScoreDetailViewModel viewModel);

  /**
   * Passing the parent lets layout params resolve against it. With attachToRoot false, the view is
   * returned but not added to root, which is what a RecyclerView adapter needs.
   */
  @NonNull
  public static ItemScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller choose the binding component; inflate passes DataBindingUtil's default
   * component.
   */
  @Deprecated
  @NonNull
  public static ItemScoreDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemScoreDetailBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.item_score_detail, root, attachToRoot, component);
  }

    public ItemScoreDetailViewModel getViewModel() {
        return mViewModel;
    }
}
