/*
 * Connects SearchFilterTypeView's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, fills searchAllType and imgClose, registers a
 * debouncing click listener that forwards to target.onClick on all six clickable views, and loads
 * the five placeholder strings from resources. It keeps references to the clickable views so that
 * unbind can detach their listeners later. unbind may be called only once.
 */
package velvitro.reader.search.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SearchFilterTypeView_ViewBinding implements Unbinder {
  private SearchFilterTypeView target;

  /**
   * Held only so unbind can remove the listener from each view.
   */
  private View searchAllTypeView;

  private View imgCloseView;

  private View searchTypeAuthorView;

  private View searchTypeTitleView;

  private View searchTypePublisherView;

  private View searchTypeSubjectView;

  public SearchFilterTypeView_ViewBinding(SearchFilterTypeView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.search_type_all, "field 'searchAllType' and method 'onClick'");
    target.searchAllType = Utils.castView(view, R.id.search_type_all, "field 'searchAllType'", SearchTypeItemView.class);
    searchAllTypeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The author, title, publisher and subject items get only a click listener; the view class has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.search_type_author, "method 'onClick'");
    searchTypeAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_title, "method 'onClick'");
    searchTypeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_publisher, "method 'onClick'");
    searchTypePublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_subjet, "method 'onClick'");
    searchTypeSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The placeholders are read once, at bind time, through the source view's context.
    Resources res =source.getContext().getResources();
    target.strAllPlaceHolder = res.getString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER);
    target.strTitlePlaceHolder = res.getString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER);
    target.strAuthorPlaceHolder = res.getString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER);
    target.strPublisherPlaceHolder = res.getString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER);
    target.strSubjectPlaceHolder = res.getString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER);
  }

  @Override
  public void unbind() {
    SearchFilterTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchAllType = null;
    target.imgClose = null;

    searchAllTypeView.setOnClickListener(null);
    searchAllTypeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    searchTypeAuthorView.setOnClickListener(null);
    searchTypeAuthorView = null;
    searchTypeTitleView.setOnClickListener(null);
    searchTypeTitleView = null;
    searchTypePublisherView.setOnClickListener(null);
    searchTypePublisherView = null;
    searchTypeSubjectView.setOnClickListener(null);
    searchTypeSubjectView = null;
  }
}
