/*
 * Fragment for search result filters: a list of facets supplied by a FilterListener, a choice
 * between all titles and only available ones, and a second panel that lists one facet's values
 * with a text box that narrows them. The listener sits in a static field set by newInstance or, on
 * attach, by a SearchResultView parent, and most actions (back, clear, show-all toggle) are handed
 * to it. After the view is created, loadFilters runs on an io scheduler and posts list setup and
 * visibility changes back to the UI thread. The parent drives the facet panel through showFacets
 * and setFacetsLoading. Close returns from the panel to the list first, and calls onBack only from
 * the list.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import app.lists.ui.FloatingListsFragment;

import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ButtonView;

import animators.BookshelfItemAnimator;
import recycler.ItemDividerDecoration;

import search.ui.SearchFilterValuesAdapter;
import search.ui.SearchFiltersAdapter;

import app.reader.storage.AppUtils;

import di.ServiceLocator;
import analytics.AnalyticsTracker;

import rx.Observable;
import scheduling.AppSchedulers;

/**
 * Acts as its own TextWatcher for textSearch, registered in onViewCreated; only afterTextChanged
 * does any work.
 */
public class SearchResultFilterListFragment extends BaseFragment
    implements SearchResultView.FacetsListener, TextWatcher {

    @BindView(R.id.radio_button_show_all)
    RadioButton radioButtonShowAll;

    @BindView(R.id.search_filter_list)
    RecyclerView searchFilterList;

    @BindView(R.id.all_titles_value)
    AppCompatTextView allTitlesValue;

    @BindView(R.id.available_titles_value)
    AppCompatTextView availableTitlesValue;

    @BindView(R.id.container_filters)
    NestedScrollView containerFilter;

    @BindView(R.id.radio_button_show_available)
    RadioButton radioButtonShowAvailable;

    /**
     * Shown while facets are not loading and hidden while they load; see setFacetsLoading.
     */
    @BindView(R.id.reloading_filter_view)
    View reloadingView;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.ic_search)
    AppCompatImageView icSearch;

    @BindView(R.id.textToolbar)
    AppCompatTextView titleToolbar;

    /**
     * containerFilterFacets and containerFilter are switched as a pair, so one is visible and the
     * other gone.
     */
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;

    @BindView(R.id.text_search)
    EditText textSearch;

    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;

    /**
     * Static, so one listener is shared by every instance; the latest newInstance or onAttach call
     * replaces it.
     */
    private static FilterListener filterListener;
    /**
     * Index of the child row in searchFilterList to scroll to; written by showFacets and
     * selectFilter, read by scrollToSelectedFacet.
     */
    private int selectedFacetIndex = 0;
    /**
     * Context captured in onAttach, used for the layout managers and the divider.
     */
    private Context context;

    /**
     * Callbacks to the owner of the filters, which keeps the filter state and supplies the facet
     * list adapter.
     */
    public interface FilterListener {
        void onBack();

        boolean isShowingAvailable();

        RecyclerView.Adapter getFacetsAdapter();

        void setShowAllTitles(boolean showAll);

        void onClearFilters();
    }

    public SearchResultFilterListFragment() {
        //mandatory constructor
    }

    /**
     * Returns from the facet values panel to the main list and resets the panel's adapter. A
     * values adapter is only collapsed. Any other adapter must be a SearchFiltersAdapter, or the
     * casts throw; its filters are cleared, its values adapter collapsed, and its callbacks
     * pointed at showFacetsDialog.
     */
    private void refreshFilterFacets() {
        titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
        // Setting the search text to empty fires afterTextChanged, which passes an empty string to
        // the adapter's filter before the adapter is collapsed.
        resetFacetsSearch();
        if (searchFilterFacets.getAdapter() != null) {
            if (searchFilterFacets.getAdapter() instanceof SearchFilterValuesAdapter) {
                ((SearchFilterValuesAdapter) searchFilterFacets.getAdapter()).collapse();
            } else {
                searchFilterFacets.setLayoutManager(new LinearLayoutManager(context));
                // Setting the current adapter again makes RecyclerView drop its item views and
                // rebind them under the new layout manager.
                searchFilterFacets.setAdapter(searchFilterFacets.getAdapter());
                searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
                ((SearchFiltersAdapter) searchFilterFacets.getAdapter()).clearFilters();
                ((SearchFiltersAdapter) searchFilterFacets.getAdapter()).getValuesAdapter().collapse();
                ((SearchFiltersAdapter) searchFilterFacets.getAdapter()).setCallbacks(this::showFacetsDialog);
            }
        }
    }

    /**
     * The listener is stored statically, not in fragment arguments, so it is set before the
     * fragment exists.
     */
    public static SearchResultFilterListFragment newInstance(final FilterListener filterListener) {
        SearchResultFilterListFragment.filterListener = filterListener;
        return new SearchResultFilterListFragment();
    }

    /**
     * Opens a floating list dialog with the given items, tagged with the host activity's local
     * class name.
     */
    private void showFacetsDialog(List items) {
        FloatingListsFragment floatingItemSelectorFragment = FloatingListsFragment.newInstance();
        floatingItemSelectorFragment.loadData(items);
        floatingItemSelectorFragment.show(baseActivity.getSupportFragmentManager(),
            baseActivity.getLocalClassName());
    }

    /**
     * Fills the main facet list from the listener's adapter when both the listener and its adapter
     * exist; otherwise the list keeps whatever adapter it had.
     */
    private void setupFilterList() {
        searchFilterList.setLayoutManager(new LinearLayoutManager(context));
        if (filterListener != null && filterListener.getFacetsAdapter() != null) {
            searchFilterList.setAdapter(filterListener.getFacetsAdapter());
        }
        searchFilterList.setItemAnimator(new BookshelfItemAnimator());
        // The divider is added only when none exists, so calling reload again does not stack
        // dividers.
        if (searchFilterList.getItemDecorationCount() == 0) {
            searchFilterList.addItemDecoration(
                new ItemDividerDecoration(context, R.drawable.line_divider_8));
        }
    }

    /**
     * Static so it can be used as a method reference for the apply button; it relies on
     * filterListener being set, closes through onBack, then logs the apply event.
     */
    private static void onApplyFilters(View view) {
        filterListener.onBack();
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.trackEvent("EVENT_APPLY_FILTERS");
    }

    /**
     * Called on the io thread. Both steps post their view changes through runOnUi, although
     * filterListener.isShowingAvailable is called on this thread. The true result only satisfies
     * the callable.
     */
    private Boolean loadFilters() throws Exception {
        loadFilterList();
        refreshTitlesVisibility();
        return true;
    }

    /**
     * Gives the title both input focus and accessibility focus, so a screen reader starts from it.
     */
    private void focusToolbarTitle() {
        titleToolbar.requestFocus();
        titleToolbar.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null);
    }

    /**
     * Scrolls the outer scroll view to the selected row: the row's y inside the list plus the
     * list's y inside the content, e.g. row at 120 in a list at 300 gives 420. If that row is not
     * attached, getChildAt returns null, the exception is swallowed, and nothing scrolls.
     */
    private void scrollToSelectedFacet() {
        try {
            View facetFilterView = searchFilterList.getChildAt(selectedFacetIndex);
            float y = facetFilterView.getY() + searchFilterList.getY();
            containerFilter.smoothScrollTo(0, (int) y);
        } catch (Exception ignored) {
        }
    }

    /**
     * Both visibilities are derived from the same flag, so all five views are shown or hidden
     * together.
     */
    private void setFilterOptionsVisible(boolean showAvailableOptions) {
        int visibilityAll = showAvailableOptions ? View.VISIBLE : View.GONE;
        int visibilityAvailable = showAvailableOptions ? View.VISIBLE : View.GONE;

        textView.setVisibility(visibilityAll);
        radioButtonShowAll.setVisibility(visibilityAll);
        radioButtonShowAvailable.setVisibility(visibilityAll);
        allTitlesValue.setVisibility(visibilityAll);
        availableTitlesValue.setVisibility(visibilityAvailable);
    }

    /**
     * The all/available options are shown only while the listener reports it is showing available
     * titles.
     */
    private void refreshTitlesVisibility() {
        boolean isOnLoanFilter = filterListener.isShowingAvailable();
        boolean showAvailableOptions = isOnLoanFilter;
        setTitlesVisibility(showAvailableOptions);
    }

    /**
     * Skipped when the fragment is not attached, since setup needs the context and views.
     */
    private void loadFilterList() {
        if (isAdded()) {
            runOnUi(this::setupFilterList);
        }
    }

    /**
     * The 500 ms delay gives the list time to lay out its rows before their positions are read.
     */
    private void scheduleScroll() {
        new Handler().postDelayed(this::scrollToSelectedFacet, 500);
    }

    /**
     * Both radio buttons are set by hand, so exactly one is checked after each choice, and the
     * listener is told the new mode.
     */
    private void selectShowAll() {
        radioButtonShowAll.setChecked(true);
        radioButtonShowAvailable.setChecked(false);
        filterListener.setShowAllTitles(true);
    }

    /**
     * Besides switching mode, this shows reloadingView through setFacetsLoading(false) and
     * schedules no scroll.
     */
    private void selectShowAvailable() {
        radioButtonShowAll.setChecked(false);
        radioButtonShowAvailable.setChecked(true);
        filterListener.setShowAllTitles(false);
        setFacetsLoading(false);
    }

    private void setTitlesVisibility(boolean showAvailableOptions) {
        runOnUi(() -> setFilterOptionsVisible(showAvailableOptions));
    }

    /**
     * Clears the facet search and shows the main list in place of the facet panel.
     */
    private void resetFacetsSearch() {
        textSearch.setText("");
        containerFilterFacets.setVisibility(View.GONE);
        containerFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Same work as loadFilters, but done on the caller's thread.
     */
    public void reload() {
        loadFilterList();
        refreshTitlesVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A SearchResultView parent replaces any listener given to newInstance; the cast assumes
        // that parent also implements FilterListener.
        if (getParentFragment() instanceof SearchResultView) {
            filterListener = (FilterListener) getParentFragment();
        }
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView =
            inflater.inflate(R.layout.fragment_search_result_filter, container, false);
        ButterKnife.bind(this, rootView);

        // The apply button is wired only on non-tablet devices; on tablets this code gives
        // button_filter no handler.
        if (!AppUtils.isTablet()) {
            // button_filter is found directly rather than through a bound field, because only
            // phones need it.
            final ButtonView button = rootView.findViewById(R.id.button_filter);
            button.setOnClickListener(SearchResultFilterListFragment::onApplyFilters);
        }
        // titleToolbar is already bound here, so focus is posted for 500 ms later.
        requestToolbarFocus();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-checks the option visibility each time the fragment is shown again, since the
        // listener's mode may have changed while it was hidden.
        if (!hidden) {
            refreshTitlesVisibility();
        }
    }

    /**
     * Only when loading starts: an open facet panel is closed and the title reset, then a scroll
     * to the selected facet is scheduled. Ignored while the fragment is not attached.
     */
    @Override
    public void setFacetsLoading(boolean loading) {
        if (isAdded()) {
            reloadingView.setVisibility(loading ? View.GONE : View.VISIBLE);
            if (loading) {
                if (containerFilterFacets.getVisibility() == View.VISIBLE) {
                    resetFacetsSearch();
                    titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
                }
                scheduleScroll();
            }
        }
    }

    /**
     * Passes the whole current text to whichever adapter the facet list holds: filterValues for a
     * values adapter, otherwise filter on a SearchFiltersAdapter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (searchFilterFacets.getAdapter() != null) {
            if (searchFilterFacets.getAdapter() instanceof SearchFilterValuesAdapter) {
                ((SearchFilterValuesAdapter) searchFilterFacets.getAdapter()).filterValues(
                    textSearch.getText().toString());
            } else {
                ((SearchFiltersAdapter) searchFilterFacets.getAdapter()).filter(
                    textSearch.getText().toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Switches to the facet panel with the given adapter and title; a new layout manager is made
     * on every call, and the position is stored for the next scroll.
     */
    @Override
    public void showFacets(String title, RecyclerView.Adapter facetAdapter, int selectedPosition) {
        selectedFacetIndex = selectedPosition;
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);

        searchFilterFacets.setLayoutManager(new LinearLayoutManager(getContext()));
        searchFilterFacets.setAdapter(facetAdapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        titleToolbar.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick
    public void onClick(View view) {
        // Each label and its radio button map to the same choice; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.all_titles_value:
            case R.id.radio_button_show_all:
                selectShowAll();
                break;
            case R.id.available_titles_value:
            case R.id.radio_button_show_available:
                selectShowAvailable();
                break;
        }
    }

    @OnClick
    public void onClickClearFilter() {
        filterListener.onClearFilters();
    }

    @OnClick
    public void onClickClose() {
        // While the facet panel is open, close goes back to the main list; otherwise it asks the
        // listener to go back.
        if (containerFilterFacets.getVisibility() == View.VISIBLE) {
            refreshFilterFacets();
        } else {
            filterListener.onBack();
        }
    }

    /**
     * Null-checked because this can run before the views are bound or after they are cleared.
     */
    public void requestToolbarFocus() {
        if (titleToolbar != null) {
            titleToolbar.postDelayed(this::focusToolbarTitle, 500);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textSearch.addTextChangedListener(this);
        setHasOptionsMenu(true);
        // The result is not used; the callable runs only for its side effects on the io scheduler.
        Observable.fromCallable(this::loadFilters)
            .subscribeOn(AppSchedulers.io())
            .subscribe();
    }

    /**
     * Only stores the index; the scroll happens the next time setFacetsLoading(true) schedules it.
     */
    public void selectFilter(int selectedFacetIndex) {
        this.selectedFacetIndex = selectedFacetIndex;
    }
}
