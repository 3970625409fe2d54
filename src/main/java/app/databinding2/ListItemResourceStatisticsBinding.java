/*
 * Holds typed references to every view in one resource-statistics list item, plus the
 * StatisticsReaderViewModel they bind to. The views are icons, a stats row, a divider, a
 * pages-per-hour prompt, a TimeTextView and text views for title, author, year, size, format,
 * rating, progress and percent. Instances are made by the inflate methods from
 * list_item_resource_statistics, optionally inside a parent. A concrete subclass implements
 * setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel;

public abstract class ListItemResourceStatisticsBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the divider in the layout can be any view type.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView icPagesPerHour;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView yearText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView formatText;

  @NonNull
  public final AppCompatTextView tvPromptPagesPerHour;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final TimeTextView timeText;

  /**
   * Starts as null; getViewModel returns it directly, so callers must handle a null model.
   */
  @Bindable
  protected StatisticsReaderViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it; the
   * seventeen views are stored in the order given.
   */
  protected ListItemResourceStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, AppCompatImageView typeIcon,
      AppCompatImageView shareIcon, AppCompatImageView icPagesPerHour,
      AppCompatImageView bookmarkIcon, AppCompatImageView starIcon, LinearLayout statsLayout,
      AppCompatTextView titleText, AppCompatTextView authorText, AppCompatTextView yearText,
      AppCompatTextView sizeText, AppCompatTextView formatText, AppCompatTextView tvPromptPagesPerHour,
      AppCompatTextView ratingText, AppCompatTextView progressText, AppCompatTextView percentText,
      TimeTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.typeIcon = typeIcon;
    this.shareIcon = shareIcon;
    this.icPagesPerHour = icPagesPerHour;
    this.bookmarkIcon = bookmarkIcon;
    this.starIcon = starIcon;
    this.statsLayout = statsLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.yearText = yearText;
    this.sizeText = sizeText;
    this.formatText = formatText;
    this.tvPromptPagesPerHour = tvPromptPagesPerHour;
    this.ratingText = ratingText;
    this.progressText = progressText;
    this.percentText = percentText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(@Nullable StatisticsReaderViewModel viewModel);

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false the item is returned
   * unattached, as RecyclerView view holders require.
   */
  @NonNull
  public static ListItemResourceStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own component; beyond that it only adds the cast around
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ListItemResourceStatisticsBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object component) {
    return (ListItemResourceStatisticsBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.list_item_resource_statistics, root, attachToRoot, component);
  }

    public StatisticsReaderViewModel getViewModel() {
        return mViewModel;
    }
}
