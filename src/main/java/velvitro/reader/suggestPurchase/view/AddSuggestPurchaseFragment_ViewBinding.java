/*
 * Binds the fragment's view fields by id from the source view, sets a click listener on the
 * suggestion-count container that calls onViewClicked, and loads mTitle from the string resources.
 * findRequiredView and findRequiredViewAsType throw if an id is missing or the view has another
 * type. unbind nulls those fields and detaches the listener; because it also clears target, a
 * second unbind throws IllegalStateException.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class AddSuggestPurchaseFragment_ViewBinding implements Unbinder {
  private AddSuggestPurchaseFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View containerSuggestCount;

  public AddSuggestPurchaseFragment_ViewBinding(AddSuggestPurchaseFragment target, View source) {
    this.target = target;

    target.facetsList = Utils.findRequiredViewAsType(source, R.id.facets_list, "field 'facetsList'", RecyclerView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_suggest_record, "field 'searchTextView'", SearchTextView.class);
    target.searchResultSuggestList = Utils.findRequiredViewAsType(source, R.id.search_result_suggest_list, "field 'searchResultSuggestList'", PaginationRecyclerView.class);
    target.suggestCountValue = Utils.findRequiredViewAsType(source, R.id.suggest_count_value, "field 'suggestCountValue'", TextView.class);
    target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);
    target.containerSearchNotFound = Utils.findRequiredView(source, R.id.container_search_not_found, "field 'containerSearchNotFound'");
    View view;
    view = Utils.findRequiredView(source, R.id.container_suggest_count, "method 'onViewClicked'");
    containerSuggestCount = view;
    // The debouncing listener ignores repeated clicks in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTitle = source.getContext().getResources().getString(R.string.CONTENT_SUGGESTIONS_TITLE);
  }

  @Override
  public void unbind() {
    AddSuggestPurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facetsList = null;
    target.searchTextView = null;
    target.searchResultSuggestList = null;
    target.suggestCountValue = null;
    target.reloadingFilterView = null;
    target.containerSearchNotFound = null;

    containerSuggestCount.setOnClickListener(null);
    containerSuggestCount = null;
  }
}
