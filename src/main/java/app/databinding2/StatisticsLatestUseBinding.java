/*
 * Declares the abstract binding type for the fragment_statistics_latest_use layout. It has public
 * final fields for eleven views, a model slot and two factory methods that inflate the layout. The
 * constructor only stores the views passed in by a concrete subclass. setModel is left to
 * subclasses, and getModel returns whatever mModel holds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;

public abstract class StatisticsLatestUseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView moreInfoText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Protected so that a subclass's setModel can store into it; getModel reads it back.
   */
  protected StatisticsLatestUseViewModel mModel;

  /**
   * _localFieldCount is the number of observed fields a subclass will register. It is handed to
   * ViewDataBinding unchanged.
   */
  protected StatisticsLatestUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, LinearLayout linearContainer, ConstraintLayout rootLayout,
      RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView descriptionText, AppCompatTextView moreInfoText,
      AppCompatTextView actionText, AppCompatTextView valueText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.linearContainer = linearContainer;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.moreInfoText = moreInfoText;
    this.actionText = actionText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  /**
   * Each concrete subclass supplies the storing and the rebinding.
   */
  public abstract void setModel(@Nullable StatisticsLatestUseViewModel model);

  @NonNull
  public static StatisticsLatestUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsLatestUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type. attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<StatisticsLatestUseBinding>inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_statistics_latest_use, root, attachToRoot, component);
  }

    public StatisticsLatestUseViewModel getModel() {
        // Null until a subclass stores a model.
        return mModel;
    }
}
