/*
 * Holds typed, final references to the favorites screen's views and nested bindings, plus the view
 * model slot that the layout reads. A caller inflates with one of the two inflate methods and then
 * passes a model to setViewModel, which a concrete subclass implements. getViewModel returns
 * whatever is stored in mViewModel, which stays null until something assigns it. The shorter
 * inflate only fills in the app-wide default binding component before delegating to
 * inflateInternal with the favorites layout and casting the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  public final ToolbarAppBarBinding emptyState;

  public final AppCompatButton actionButton;

  public final ConstraintLayout container;

  public final NotTouchableLoadingView loadingView;

  public final RecyclerRecordsView favoritesList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final ButtonListBinding headerLayout;

  /**
   * Protected so a concrete subclass can write it; getViewModel reads it back unchanged.
   */
  protected FavoritesViewModel mViewModel;

  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarAppBarBinding emptyState, AppCompatButton actionButton,
      ConstraintLayout container, NotTouchableLoadingView loadingView,
      RecyclerRecordsView favoritesList, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ButtonListBinding headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.actionButton = actionButton;
    this.container = container;
    this.loadingView = loadingView;
    this.favoritesList = favoritesList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentFavoritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }

  /**
   * Abstract here; the concrete binding decides how the model is stored and when the views are
   * rebound.
   */
  public abstract void setViewModel(FavoritesViewModel viewModel);

    public FavoritesViewModel getViewModel() {
        return mViewModel;
    }
}
