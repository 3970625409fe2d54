/*
 * Connects SearchResultFilterListFragment's fields to the views found under a root view and wires
 * six clickable views. The two radio buttons and their two label texts go to onClick, the close
 * icon to onClickClose, and the remove-filters button to onClickClearFilter. Each clickable view
 * is kept so unbind can detach it; the close and remove-filters views fill no field on the
 * fragment. unbind nulls the fragment's view fields and removes all six listeners, and a second
 * call throws.
 */
package velvitro.reader.search.view.searchResult;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SearchResultFilterListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind so that a repeated call can be detected.
   */
  private SearchResultFilterListFragment target;

  private View showAllView;

  private View showAvailableView;

  private View allTitlesView;

  private View availableTitlesView;

  /**
   * These two views are bound for their click handlers only, so they exist here but not on the
   * fragment.
   */
  private View closeFilterView;

  private View removeFiltersView;

  public SearchResultFilterListFragment_ViewBinding(final SearchResultFilterListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, naming the field from the
    // description.
    target.reloadingView = Utils.findRequiredView(source, R.id.reloading_filter_view, "field 'reloadingView'");
    target.containerFilter = Utils.findRequiredViewAsType(source, R.id.container_filters, "field 'containerFilter'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.radio_button_show_all, "field 'radioButtonShowAll' and method 'onClick'");
    target.radioButtonShowAll = Utils.castView(view, R.id.radio_button_show_all, "field 'radioButtonShowAll'", RadioButton.class);
    showAllView = view;
    // All four listeners for the radio buttons and labels call the same onClick, which picks the
    // action by view id, so each label behaves like its button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_show_available, "field 'radioButtonShowAvailable' and method 'onClick'");
    target.radioButtonShowAvailable = Utils.castView(view, R.id.radio_button_show_available, "field 'radioButtonShowAvailable'", RadioButton.class);
    showAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'searchFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_titles_value, "field 'allTitlesValue' and method 'onClick'");
    target.allTitlesValue = Utils.castView(view, R.id.all_titles_value, "field 'allTitlesValue'", AppCompatTextView.class);
    allTitlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.available_titles_value, "field 'availableTitlesValue' and method 'onClick'");
    target.availableTitlesValue = Utils.castView(view, R.id.available_titles_value, "field 'availableTitlesValue'", AppCompatTextView.class);
    availableTitlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", AppCompatImageView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.textToolbar, "field 'titleToolbar'", AppCompatTextView.class);
    target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
    target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
    // The description names only the method, because no fragment field holds this view.
    view = Utils.findRequiredView(source, R.id.ic_close_filter, "method 'onClickClose'");
    closeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove_filters, "method 'onClickClearFilter'");
    removeFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearFilter();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFilterListFragment target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reloadingView = null;
    target.containerFilter = null;
    target.radioButtonShowAll = null;
    target.radioButtonShowAvailable = null;
    target.searchFilterList = null;
    target.allTitlesValue = null;
    target.availableTitlesValue = null;
    target.textView = null;
    target.icSearch = null;
    target.titleToolbar = null;
    target.containerFilterFacets = null;
    target.textSearch = null;
    target.searchFilterFacets = null;

    // Removing the listeners keeps views that outlive the binding from calling into the fragment;
    // icSearch and the plain containers never had a listener, so only these six are cleared.
    showAllView.setOnClickListener(null);
    showAllView = null;
    showAvailableView.setOnClickListener(null);
    showAvailableView = null;
    allTitlesView.setOnClickListener(null);
    allTitlesView = null;
    availableTitlesView.setOnClickListener(null);
    availableTitlesView = null;
    closeFilterView.setOnClickListener(null);
    closeFilterView = null;
    removeFiltersView.setOnClickListener(null);
    removeFiltersView = null;
  }
}
