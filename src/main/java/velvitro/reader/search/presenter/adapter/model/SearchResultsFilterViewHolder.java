/*
 * Shows one search filter as a list row: a title, a nested list of the filter's values, and show
 * more, show less and show all buttons, with an animated expand and collapse. bindFilter stores
 * the filter, refills the selection list and sets the title, then builds a
 * SearchFilterValuesAdapter 150 ms later that reports tapped values back through onValueSelected.
 * onValueSelected toggles the value, logs an analytics event and passes the change to the
 * FilterSelectionListener, whose answer decides how the buttons reset. The buttons call into the
 * adapter, so they rely on that delayed setup having run.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

import search.ui.SearchFilterCallbacks;
import search.ui.SearchFilterValuesAdapter;
import search.ui.SearchFiltersAdapter;

public class SearchResultsFilterViewHolder extends RecyclerView.ViewHolder implements SearchFilterCallbacks.FilterValueListener {
  @BindView(R.id.label_result_filter)
  TextView txtLabel;
  @BindView(R.id.recycler_result_filter)
  RecyclerView mRecyclerValues;
  @BindView(R.id.search_result_filter_list_item_view)
  MotionLayout motionLayout;
  @BindView(R.id.show_more)
  View showMore;
  @BindView(R.id.show_less)
  View showLess;
  @BindView(R.id.show_all)
  View showAll;
  @BindString(R.string.STRING_LIST_SEE_MORE)
  String strListMore;
  @BindString(R.string.STRING_LIST_SEE_LESS)
  String strListLess;
  @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
  String strContract;
  @BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
  String strExpand;
  private final SearchFilterCallbacks.FilterSelectionListener listener;
  private SearchFilterValuesAdapter adapter;
  /**
   * Kept as one list object for the holder's life: bindFilter refills it in place, and this same
   * object is handed to every adapter built in setupAdapter.
   */
  private final ArrayList<SearchFilterValue> selectedValues = new ArrayList<>();
  private SearchFilter filter;
  /**
   * Set by bindFilter; when true the adapter runs in selection-only mode and the buttons stay
   * hidden.
   */
  private boolean expanded = false;
  private SearchFilterValue selectedValue;
  private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

  public SearchResultsFilterViewHolder(final View v,
                                       SearchFilterCallbacks.FilterSelectionListener listener) {
    super(v);
    ButterKnife.bind(this, v);
    this.listener = listener;
  }

  private void expandList() {

    txtLabel.setContentDescription(strListMore + " " + txtLabel.getText().toString());
    txtLabel.announceForAccessibility(strContract + " " + txtLabel.getText().toString());
    // The transition is set on every call because collapseList reverses its start and end sets.
    motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
    motionLayout.transitionToEnd();
    motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
      @Override
      public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

      }

      @Override
      public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // Re-measure the values list once the expand animation has finished
        mRecyclerValues.post(mRecyclerValues::invalidate);
        mRecyclerValues.post(mRecyclerValues::requestLayout);
      }

      @Override
      public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

      }

      @Override
      public void onTransitionTrigger(MotionLayout motionLayout, int id, boolean positive, float progress) {

      }
    });
  }

  private void collapseList() {
    txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());
    txtLabel.announceForAccessibility(strExpand + " " + txtLabel.getText().toString());
    motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
    motionLayout.transitionToStart();
  }

  /**
   * While collapsed, up to 4 values need no buttons, 5 to 19 get only show more, and 20 or more
   * get show less and show more; once expanded all three are hidden.
   */
  private void updateButtons(int size) {
    if (!expanded) {
      if (size <= 4) {
        hideAllButtons();
      } else if (size < 20) {
        showMoreOnly();
      } else
        showLessAndMore();
    } else
      hideAllButtons();
  }

  private void hideAllButtons() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.GONE);
  }

  private void setupAdapter(String type) {
    adapter = new SearchFilterValuesAdapter(filter, selectedValues, this);
    adapter.setSelectionOnly(expanded);
    adapter.setFacetKey(type);
    mRecyclerValues.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(itemView.getContext()));
    mRecyclerValues.setAdapter(adapter);
    mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
    updateButtonVisibility();
  }

  private void expandFilterValues() {
    adapter.showMore();
    showLessAndMore();
  }

  private void collapseFilterValues() {
    adapter.collapse();
    showMoreOnly();
  }

  private void showAllValues() {
    adapter.expand();
    notifyFilterChanged();
  }

  private void setupFilterValues(String type) {
    setupAdapter(type);
  }

  private void updateButtonVisibility() {
    if (selectedValue == null) {
      // The filter size is reduced to 0 or 5 so updateButtons only picks between no buttons and
      // show more: a filter of 12 values gives 5, which shows only show more while collapsed.
      updateButtons(filter.size() <= 4 ? 0 : 5);
    } else {
      hideAllButtons();
    }
  }

  private void toggleExpanded() {
    // Expands when the facets container in this item is currently visible and collapses otherwise,
    // so the choice follows the view's state rather than a stored flag.
    if (itemView.findViewById(R.id.container_filters_facets).getVisibility() == View.VISIBLE) {
      expandList();
    } else {
      collapseList();
    }
  }

  private void notifyFilterChanged() {
    listener.onFilterOpened(filter, adapter, getAdapterPosition());
  }

  private void showMoreOnly() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.VISIBLE);
  }

  private void showLessAndMore() {
    // Show all appears only when the adapter holds at least 10 values, so 9 keeps it hidden; this
    // reads adapter and must not run before setupAdapter.
    showAll.setVisibility(adapter.getValueCount() < 10 ? View.GONE : View.VISIBLE);
    showLess.setVisibility(View.VISIBLE);
    showMore.setVisibility(View.GONE);
  }



  @Override
  public void onValueSelected(SearchFilterValue value) {

    // Tapping an already selected value deselects it; the event name depends on whether the
    // listener is a SearchFiltersAdapter or another FilterSelectionListener.
    if (selectedValues.contains(value)) {
      if (listener != null && listener instanceof SearchFiltersAdapter){
        tracker.trackEvent("EVENT_REMOVE_FILTER_BAR");
      }else {
        tracker.trackEvent("EVENT_OPL_REMOVE_FILTER");
      }
      selectedValues.remove(value);
    } else {
      if (listener != null && listener instanceof SearchFiltersAdapter){
        tracker.trackEvent("SEARCH_APPLY_FILTERS");
      }else {
        tracker.trackEvent("EVENT_OPL_ADD_FILTER");
      }
      selectedValues.add(value);
    }

    // Called after selectedValues is updated; its result picks the button state below.
    boolean isHandledSelection = listener.onFilterToggled(filter, value, getAdapterPosition());

    if (!expanded) {
      if (isHandledSelection)
        hideAllButtons();
      else {
        collapseList();
        // getChildCount counts the value rows currently laid out in the nested list, not the
        // filter's total number of values.
        updateButtons(mRecyclerValues.getChildCount());
      }
    }
  }

  public synchronized void bindFilter(final SearchFilter filter,
                                      final List<SearchFilterValue> selectedFilterValues,
                                      final String type,
                                      final boolean expanded) {

    this.expanded = expanded;
    this.filter = filter;
    this.selectedValues.clear();
    this.selectedValues.addAll(selectedFilterValues);

    // A key of "listas_ls" gets the lists title, a key equal to type (ignoring case) gets the
    // formats title, and any other filter shows its own label.
    if (filter.getKey().equalsIgnoreCase("listas_ls")){
      this.txtLabel.setText(itemView.getContext().getString(R.string.LISTS_FILTER_NAME));
    } else if (filter.getKey().equalsIgnoreCase(type))
      this.txtLabel.setText(itemView.getContext().getString(R.string.STRING_SEARCH_FORMATS));
    else
      this.txtLabel.setText(filter.getLabel());

    txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());

    // The adapter is built 150 ms later through a new Handler on this thread's Looper; until then
    // adapter is null or still the one from a previous bind.
    new Handler().postDelayed(() -> setupFilterValues(type), 150);
  }

  @OnClick({R.id.label_result_filter, R.id.show_more, R.id.show_less, R.id.show_all, R.id.arrows_direction})
  public void onClick(final View view) {
    // Show all, show less and show more defer their work with view.post so it runs after the
    // current click dispatch; the title and the arrows both toggle the animated expansion.
    switch (view.getId()) {
      case R.id.show_all:
        view.post(() -> showAllValues());
        break;
      case R.id.show_less:
        tracker.trackEvent("EVENT_SEE_ALL_FILTERS");
        view.post(() -> collapseFilterValues());
        break;
      case R.id.show_more:
        tracker.trackEvent("EVENT_SEE_MORE_FILTERS");
        view.post(() -> expandFilterValues());
        break;
      case R.id.label_result_filter:
        toggleExpanded();
        break;
      case R.id.arrows_direction:
        toggleExpanded();
        break;
    }
  }
}
