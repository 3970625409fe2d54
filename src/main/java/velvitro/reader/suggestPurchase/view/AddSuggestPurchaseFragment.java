/*
 * Runs the purchase-suggestion search screen: a search bar, a results grid, a row of facet chips,
 * a suggestion count and a loading overlay. onCreateView builds the views, creates a
 * FilterController with this fragment as its view, shares that controller with a filter fragment,
 * and starts the first search from the host activity's intent. The controller then reports back
 * through updateSuggestLists, onSuggestCountChanged and onLoadingChanged to refresh the views.
 * Filters open in the activity's drawer on tablets and as a child fragment in the secondary frame
 * on phones. Back presses go to the filter fragment first, then unwind the secondary fragment
 * stack.
 */
package velvitro.reader.suggestPurchase.view;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;

import androidx.recyclerview.widget.GridLayoutManager;

import gr.FilterController;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainNavigationFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import navigation.BackHandler;


import q10.ServiceLocator;

import es.velvitro.eleo.R;

import animators.BookshelfItemAnimator;

import app.navigation.RecordNavigator;

import app.reader.storage.AppUtils;

import analytics.AnalyticsTracker;

public class AddSuggestPurchaseFragment extends BaseFragment implements BackHandler, AddSuggestPurchaseView, SearchTextView.SearchListener {

    @BindView(R.id.search_suggest_record)
    SearchTextView searchTextView;
    @BindString(R.string.CONTENT_SUGGESTIONS_TITLE)
    String mTitle;

    @BindView(R.id.facets_list)
    RecyclerView facetsList;

    @BindView(R.id.search_result_suggest_list)
    PaginationRecyclerView searchResultSuggestList;

    @BindView(R.id.suggest_count_value)
    TextView suggestCountValue;

    @BindView(R.id.reloading_filter_view)
    NotTouchableLoadingView reloadingFilterView;

    @BindView(R.id.container_search_not_found)
    View containerSearchNotFound;
    /**
     * Two columns on tablets and one on phones; created in onCreateView and attached to the
     * results list only on the first updateSuggestLists call.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * This field, searchItem and menu are set in onCreateOptionsMenu and dereferenced by
     * animateSearchBar and updateSuggestLists, so those paths rely on the options menu having been
     * created.
     */
    private MenuItem hideSearchItem;
    private MenuItem searchItem;
    private Menu menu;
    private FrameLayout errorViewContainer;

    /**
     * Holds the inflated search layout as its child 0, which setSecondaryVisible hides while a
     * secondary fragment covers the screen.
     */
    private FrameLayout mainFrameLayout;

    private View disconnectionView;
    /**
     * Created in onCreateView with this fragment as its view and passed to filterFragment, so both
     * fragments work on the same controller instance.
     */
    private FilterController presenter;
    private AddSuggestPurchaseFilterFragment filterFragment;

    private final AnalyticsTracker eventTracker = ServiceLocator.get(AnalyticsTracker.class);

    void onEmptyCallback() {
    }


    /*********************
     * GENERAL METHODS
     ********************/

    /**
     * method which manage parameters from the intent
     */
    private void handleIntentParameters(Intent intent) {
        // Without extras, an empty-query search starts. With extras, a non-empty collections
        // string takes priority and loads collections; otherwise the search word and filter value
        // are passed on, and either may be null.
        if (intent.getExtras() != null) {
            String collections = intent.getStringExtra("extra_intent_search_parameters_collections");

            String searchWord = intent.getStringExtra("extra_intent_search_parameters_search_word");
            SearchFilterValue searchFilterValue = intent.getParcelableExtra("extra_intent_search_parameters_search_filter_value");

            if (null != collections && !collections.isEmpty()) {
                presenter.loadCollections(intent.getStringExtra("extra_intent_search_parameters_collections"));
            } else {
                presenter.searchWithFilter(searchWord, searchFilterValue);
            }

        } else {
            presenter.startSearch("");
        }
    }


    /*********************
     * VIEW METHODS
     ********************/

    private void setSuggestCount(int count) {
        suggestCountValue.setText(String.valueOf(count));
    }

    private void setReloadingVisible(boolean visible) {
        // Passing true shows the loading view and false hides it.
        reloadingFilterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Start action of the search bar animation: true clears the typed text before the bar slides
     * away, false makes the bar visible before it slides back in.
     */
    private void applySearchStart(boolean start) {
        if (start) {
            searchTextView.setSearchEditText("");
        } else {
            searchTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * End action: only the hiding direction sets the bar GONE, once it has finished moving off.
     */
    private void applySearchEnd(boolean end) {
        if (end) searchTextView.setVisibility(View.GONE);
    }

    /**
     * The flag means "hide the bar": with true the bar moves up by its own height (a 56 px bar
     * ends at translationY -56) and the search action is shown; with false it returns to
     * translationY 0 and the hide action is shown.
     */
    private void animateSearchBar(boolean visible) {
        hideSearchItem.setVisible(!visible);
        searchItem.setVisible(visible);

        searchTextView.animate()
                .withStartAction(() -> applySearchStart(visible))
                .withEndAction(() -> applySearchEnd(visible))
                .translationY(visible ? -searchTextView.getHeight() : 0)
                .start();

    }
    /**
     * The tablet branch casts the host activity to AddSuggestPurchaseActivity to open its drawer;
     * the phone branch tags the child fragment with its class name for the back stack.
     */
    private void openFilters() {
        eventTracker.trackEvent("EVENT_OPL_FILTERS_BAR");
        if (AppUtils.isTablet()) {
            ((AddSuggestPurchaseActivity) baseActivity).toggleFilterDrawer(filterFragment);
        } else {
            showSecondaryFragment(filterFragment, AddSuggestPurchaseFilterFragment.class.getName());
        }
    }

    /**
     * Posting defers the animation until pending main-thread work such as the bar's layout has
     * run, so getHeight is measured before it is used as the slide distance.
     */
    private void toggleSearchBar(boolean visible) {
        searchTextView.post(() -> animateSearchBar(visible));
    }

    /*********************
     * LISTENERS
     ********************/

    @Override
    public void onSearchSubmitted(String query) {
        presenter.submitSearch(query);
        // True hides the bar once a query has been submitted.
        toggleSearchBar(true);
    }

    /*********************
     * INTERFACE METHODS
     ********************/

    @Override
    public void updateSuggestLists() {
        // The null-adapter check makes this setup run once, so later refreshes reuse the layout
        // manager and do not stack extra divider decorations.
        if (searchResultSuggestList.getAdapter() == null) {
            searchResultSuggestList.setLayoutManager(gridLayoutManager);
            searchResultSuggestList.setAdapter(presenter.getResultsAdapter());
            searchResultSuggestList.setItemAnimator(new BookshelfItemAnimator());
            // Decoration line
            final DividerItemDecoration dividerDecoration = new DividerItemDecoration(baseActivity,
                    DividerItemDecoration.VERTICAL);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.line_divider_suggest));
            searchResultSuggestList.addItemDecoration(dividerDecoration);
            // On tablets the grid has two columns, so a horizontal divider is added between them
            // as well.
            if (AppUtils.isTablet()) {
                final DividerItemDecoration horizontalDividerDecoration = new DividerItemDecoration(baseActivity,
                        DividerItemDecoration.HORIZONTAL);
                horizontalDividerDecoration.setDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.line_divider_suggest));
                searchResultSuggestList.addItemDecoration(horizontalDividerDecoration);
            }
        }

        // The facet list gets a new layout manager and a freshly fetched adapter on every refresh;
        // in the flexbox library 0 is FlexDirection.ROW and JustifyContent.FLEX_START, so chips
        // wrap in rows from the start edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(baseActivity);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        facetsList.setLayoutManager(flexboxLayoutManager);
        facetsList.setAdapter(presenter.getFacetsAdapter());
        facetsList.setItemAnimator(new DefaultItemAnimator());
        facetsList.setNestedScrollingEnabled(false);

        // The "not found" view is shown exactly when the results adapter holds zero items.
        containerSearchNotFound.setVisibility(
                presenter.getResultsAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE
        );

        // Filtering is only enabled when there are results to filter, for example disabled at 0
        // items and enabled at 1.
        if (menu.findItem(R.id.action_add_suggest_purchase_filter) != null) {
            menu.findItem(R.id.action_add_suggest_purchase_filter)
                    .setEnabled(presenter.getResultsAdapter().getItemCount() > 0);
        }
    }

    @Override
    public void goBack() {
        handleBackPressed();
    }

    @Override
    public void openRecordDetail(Record record) {
        RecordNavigator recordNavigator;
        recordNavigator = new RecordNavigator(requireContext(), record, false);
        recordNavigator.launch();
    }

    /**
     * Fills the bar with the query and then follows the same path as a typed submission, which
     * also hides the bar.
     */
    void searchFor(String query) {
        searchTextView.setSearchEditText(query);
        onSearchSubmitted(query);
    }

    /*********************
     * IMPLEMENTED METHODS
     ********************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated menu creation from duplicating items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_suggest_purchase, menu);

        // Set color for icon
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i)
                    .getIcon()
                    .mutate()
                    .setColorFilter(ContextCompat.getColor(baseActivity, R.color.color_113), PorterDuff.Mode.SRC_IN);
        }
        this.menu = menu;
        // store the search and hide menu items
        hideSearchItem = menu.findItem(R.id.action_hide_search);
        searchItem = this.menu.findItem(R.id.action_search);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceBundle) {

        // The shell layout is inflated first and the suggestion layout is added into
        // main_framelayout as its first child; binding comes after this so views inside the added
        // layout are found under rootView.
        View rootView = inflater.inflate(R.layout.fragment_main_item, container, false);

        errorViewContainer = rootView.findViewById(R.id.container_error_view);

        disconnectionView = LayoutInflater.from(baseActivity).inflate(R.layout.view_disconnection, container, false);

        mainFrameLayout = rootView.findViewById(R.id.main_framelayout);
        View fragmentLayout = LayoutInflater.from(baseActivity).inflate(R.layout.fragment_add_suggest_purchase_layout, null, false);
        mainFrameLayout.addView(fragmentLayout);
        setHasOptionsMenu(true);
        //butterknife
        ButterKnife.bind(this, rootView);
        setTitleAndShow(getString(R.string.CONTENT_SUGGESTIONS_TITLE));
        setTitleColor(ContextCompat.getColor(getContext(), R.color.color_113));
        setHasOptionsMenu(true);
        baseActivity.showSuggestCloseIcon();

        searchTextView.setSearchText(this);

        // The controller must exist before attachController and before handleIntentParameters
        // issues the first search through it.
        presenter = new FilterController(this, requireContext());
        filterFragment = AddSuggestPurchaseFilterFragment.newInstance();
        filterFragment.attachController(presenter);
        gridLayoutManager = new GridLayoutManager(getContext(), AppUtils.isTablet() ? 2 : 1);

        // Starts with the search bar hidden and the search action shown.
        toggleSearchBar(true);
        handleIntentParameters(baseActivity.getIntent());
        return rootView;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public void onSuggestCountChanged(int count) {
        // The count is applied through the view's message queue instead of setting the text
        // directly inside the callback.
        suggestCountValue.post(() -> setSuggestCount(count));
    }

    /**
     * True only when this fragment is added and the secondary frame holds a fragment that is
     * itself added.
     */
    protected boolean isSecondaryFragmentAttached() {
        return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Ignored when detached and on tablets; on phones it toggles the overlay and passes the
        // same state to the filter fragment.
        if (!isAdded() || AppUtils.isTablet()) return;
        reloadingFilterView.post(() -> setReloadingVisible(loading));
        filterFragment.setFacetsLoading(loading);
    }

    /**
     * The first secondary fragment hides the main layout; a later one hides the current secondary
     * fragment from accessibility so only the newest is read. executePendingTransactions applies
     * the add at once, so isSecondaryFragmentAttached sees it straight away.
     */
    protected void showSecondaryFragment(Fragment fragment, String tag) {

        if (!isSecondaryFragmentAttached()) {
            setSecondaryVisible(true);

        } else {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
                .add(R.id.secondary_framelayout, fragment, tag)
                .addToBackStack(tag)
                .commit();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch still returns the superclass result.
        switch (item.getItemId()) {
            // Hide action: true slides the bar away. The search action below passes false to bring
            // it back.
            case R.id.action_hide_search:
                this.toggleSearchBar(true);
                break;
            case R.id.action_search:
                eventTracker.trackEvent("EVENT_OPL_SEARCH");
                this.toggleSearchBar(false);
                break;
            case R.id.action_add_suggest_purchase_filter:
                openFilters();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True hides the main layout and removes its content from accessibility; false restores both
     * and publishes the title again.
     */
    protected void setSecondaryVisible(final boolean visible) {
        if (mainFrameLayout != null) {
            mainFrameLayout.getChildAt(0).setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrameLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (!visible) publishTitle();
    }

    /**
     * Walks down nested MainNavigationFragment containers to the innermost one, then tries in turn
     * its own back handling, popping its child stack, and popping this fragment's stack. If a
     * secondary fragment remains, it is made accessible and told it is shown again; otherwise the
     * main layout is restored.
     */
    public boolean popSecondaryFragment() {
        boolean result = false;
        if (isSecondaryFragmentAttached()) {
            Fragment childFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            Fragment fragmentSelected = childFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            // descend while the nested secondary fragment is a navigation container
            while (fragmentSelected instanceof MainNavigationFragment) {
                childFragment = fragmentSelected;
                fragmentSelected = fragmentSelected.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }
            if (childFragment instanceof BackHandler) {
                result = ((BackHandler) childFragment).handleBackPressed();
            }
            // Popping is only tried when the container holds more than one child, so its last
            // child is not removed this way.
            if (!result && childFragment.getChildFragmentManager().getFragments().size() > 1) {
                result = childFragment.getChildFragmentManager().popBackStackImmediate();
            }
            if (!result) {
                result = getChildFragmentManager().popBackStackImmediate();
                childFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }
            if (childFragment != null && childFragment.isAdded()) {
                if (childFragment.getView() != null) childFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                childFragment.onHiddenChanged(false);
            } else {
                setSecondaryVisible(false);
            }
        } else {
            // Without an attached secondary fragment the main layout's visibility follows whether
            // any back-stack entries remain, and the press is reported as unhandled.
            setSecondaryVisible(getChildFragmentManager().getBackStackEntryCount() > 0);
            result = false;
        }
        return result;
    }

    /**
     * Tapping the suggestion count records an event and closes the host activity.
     */
    @OnClick(R.id.container_suggest_count)
    public void onViewClicked() {
        eventTracker.trackEvent("EVENT_OPL_SUGGESTIONS_BUTTON");
        requireActivity().finish();
    }

    @Override
    public boolean handleBackPressed() {
        // When the filter fragment is added it gets the press first, and the secondary stack is
        // popped only if it declines.
        boolean response = false;
        if (filterFragment != null && filterFragment.isAdded()) {
            response = filterFragment.handleBack();
            if (!response) {
                response = popSecondaryFragment();
            }

        } else {
            response = popSecondaryFragment();
        }

        return response;
    }
}
