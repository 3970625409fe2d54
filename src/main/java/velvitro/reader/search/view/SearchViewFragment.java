/*
 * Runs the search screen: a toolbar search field, a filter-type panel, a search history list, live
 * suggestions, a not-found panel, a records pager and an error overlay. SearchPresenter does the
 * searching and drives the screen back through the SearchView callbacks, such as startLoading,
 * refreshList, showNotFound, onSearchResults and showRecordsPager. Toolbar callbacks
 * (onSearchTextChanged, onSearch, onFocusChanged, onFilterExpandChanged) pass user input to the
 * presenter. mContainerLayout holds at most one temporary child, either the suggestion list or the
 * not-found view, and back handling checks which one it is. The needsRefresh flag is set whenever
 * the user leaves for another screen and is consumed on resume or unhide, when the presenter is
 * asked to reload.
 */
package velvitro.reader.search.view;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.lists.ui.FloatingListsFragment;

import java.util.Map;

import contract.SearchView;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainNavigationFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent;

import navigation.BackHandler;

import reader.search.presenter.SearchPresenter;

import search.ui.RecordsPresenter;
import search.ui.SuggestPresenter;

import app.prefs.AppPreferences;

import records.RecordSource;

import app.reader.storage.AppUtils;

import analytics.AnalyticsTracker;

public class SearchViewFragment extends BaseFragment implements
        SearchView,
        MainView.MainViewListener,
        ToolbarSearchView.ToolbarListener {

    @BindView(R.id.search_all)
    ConstraintLayout searchAll;
    @BindView(R.id.experiences)
    ConstraintLayout btExperiences;
    @BindView(R.id.search_history_recycler_view)
    RecyclerView searchHistoryRecyclerView;
    @BindView(R.id.clear_all_button)
    AppCompatButton searchHistoryClearButton;
    @BindView(R.id.txtSearchAll)
    AppCompatTextView txtSearchAll;
    @BindView(R.id.txtExperiences)
    AppCompatTextView txtExperiences;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPagerSearch)
    ViewPager2 viewPagerSearch;
    @BindString(R.string.SEARCH)
    String mTitle;
    @BindString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON)
    String mFilterTitle;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.loadingViewPager)
    ProgressBar loadingViewPager;
    @BindView(R.id.toolBarSearch)
    ToolbarSearchView toolbarSearchView;
    @BindView(R.id.motion_search)
    MotionLayout motionView;
    @BindView(R.id.searchConstraintContainer)
    ConstraintLayout searchConstraintContainer;
    @BindView(R.id.backgroundSearch)
    View backgroundSearch;
    @BindView(R.id.search_view_container)
    FrameLayout mContainerLayout;
    @BindView(R.id.searchFilterTypeView)
    SearchFilterTypeView searchFilterTypeView;
    @BindView(R.id.search_history_view_container)
    View searchHistoryView;
    @BindView(R.id.recent_searches_title)
    AppCompatTextView recentSearchesTitle;
    /**
     * Created in onCreateView, so every callback that uses it assumes the view has already been
     * created.
     */
    private SearchPresenter searchPresenter;
    /**
     * Inflated once and detached again on each clear of mContainerLayout; showNotFound re-adds
     * this same instance, which lets handleBack compare by identity.
     */
    private View notFoundView;
    private String searchQuery;
    /**
     * A new ListView on every refreshList; handleBack compares it by identity with the container's
     * first child.
     */
    private ListView suggestionList;
    /**
     * Stays null until the first showRecordsPager. onResume and onHiddenChanged treat null or zero
     * items as a reason to refresh.
     */
    RecordsPresenter pagerAdapter;
    /**
     * Last parameter set built by onSearchResults, returned unchanged by
     * getSearchResultParameters.
     */
    private SearchResultParameters searchParams;
    private View disconnectionView;
    private FrameLayout errorViewContainer;
    private FrameLayout mainFrameLayout;

    /**
     * Empty until a type is picked in the filter panel; it is passed to searchWithPrefix and
     * stored in each result parameter set.
     */
    private String searchFilterType = "";
    private String searchFilterName = "";

    /**
     * Remembers whether the last accessibility announcement was "suggestions present", so the same
     * state is not announced twice in a row.
     */
    private Boolean suggestionsAnnounced = false;
    /**
     * Starts TRUE so the first resume asks for a refresh. It is set again whenever the user leaves
     * for another screen or the configuration changes, and cleared in setShowSearchResults.
     */
    private Boolean needsRefresh = TRUE;

    AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    View bottomNavView;
    /**
     * True while the history panel is up; back then closes the search instead of navigating, and
     * hideLoading keeps the search-all entry hidden.
     */
    private Boolean historyShown = false;
    /**
     * Set by onCancelEdit when it dismisses a visible not-found panel; the next focus loss only
     * hides that panel and leaves the bottom nav and history alone.
     */
    private Boolean notFoundShown = false;

    /**
     * Kept in a field so onDestroyView can remove the same instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Main-looper handler for the delayed post-rotation refresh; onDestroyView drops its pending
     * callbacks so none runs against a destroyed view.
     */
    private final Handler configHandler = new Handler(Looper.getMainLooper());
    /**
     * Key for storing result parameters in AppPreferences; onSearchResults also passes the same
     * class name to the results screen.
     */
    private String tag = SearchViewFragment.class.getName();

    public SearchViewFragment() {
    }

    /**
     * Runs on every global layout of the root view, so the bottom nav follows the soft keyboard.
     * The context check skips the calls that arrive after detach.
     */
    private void refreshBottomNavVisibility() {

        if (getContext() != null) {
            setBottomNavVisible(!isKeyboardShown());
        }

    }

    /**
     * The bottom nav gives way to the soft keyboard while the search text is being typed.
     */
    private boolean isKeyboardShown() {
        // Without a view or attached insets, the keyboard counts as hidden.
        WindowInsetsCompat insets = getView() != null ? ViewCompat.getRootWindowInsets(getView()) : null;
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * Goes through runOnUi so presenter callbacks that arrive off the main thread can still touch
     * views.
     */
    private void showErrorViewDeferred(final View errorView) {
        runOnUi(() -> showErrorView(errorView));
    }

    /**
     * Removes the old entry under the same key first, so the results screen never reads a stale
     * parameter set.
     */
    private void sendSearchParameters(SearchResultParameters searchParams) {
        AppPreferences prefs = ServiceLocator.inject(AppPreferences.class).getValue();
        prefs.removeSearchResult(tag);
        prefs.setSearchResult(searchParams, tag);
    }

    /**
     * Hides the bottom nav right away instead of waiting for the layout listener to see the
     * keyboard.
     */
    private void resetToolbarSearch() {
        toolbarSearchView.requestFocusDelayed();
        setBottomNavVisible(false);
    }

    private void setBottomNavVisible(boolean visible) {
        // Acts only when the activity's nav_view is a BottomNavigationView; any other view, or
        // none, is left as is.
        if (bottomNavView != null && bottomNavView instanceof BottomNavigationView) {
            bottomNavView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setLoadingHidden(boolean hidden) {
        // INVISIBLE rather than GONE, so the loading view keeps its space and the layout does not
        // jump.
        mLoadingView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Announces only changes of state. With counts 3, 5, 0, 0, 2 it speaks at 3, at the first 0
     * and at 2. Because the flag starts false, an empty first list is not announced.
     */
    private void announceSuggestionsState(boolean isEmpty) {
        if (isAdded()) {
            if (isEmpty && suggestionsAnnounced) {
                suggestionsAnnounced = FALSE;
                suggestionList.announceForAccessibility(getString(R.string.ACCESSIBILITY_NO_SEARCH_SUGGESTIONS));

            } else if (!isEmpty && !suggestionsAnnounced) {
                suggestionsAnnounced = TRUE;
                suggestionList.announceForAccessibility(getString(R.string.ACCESSIBILITY_SEARCH_SUGGESTIONS));
            }
        }
    }

    private void setupSpecialViews(LayoutInflater inflater, ViewGroup container) {

        // Inflated against the container for its layout params but not attached; showNotFound
        // attaches it later.
        notFoundView = inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view, container, false);
        // The two suggest buttons and the history clear button all go to the same onClick
        // dispatcher.
        notFoundView.findViewById(R.id.add_suggest_button_ok).setOnClickListener(this::onClick);
        notFoundView.findViewById(R.id.add_suggest_button_no).setOnClickListener(this::onClick);
        searchHistoryView.findViewById(R.id.clear_all_button).setOnClickListener(this::onClick);

    }

    public static SearchViewFragment newInstance() {
        return new SearchViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the custom layout
        View view = inflater.inflate(R.layout.fragment_main_item, container, false);

        errorViewContainer = view.findViewById(R.id.container_error_view);

        // Inflated once and reused each time showDisconnectionView runs.
        disconnectionView = LayoutInflater.from(baseActivity).inflate(R.layout.view_disconnection,
                container,
                false);

        mainFrameLayout = view.findViewById(R.id.main_framelayout);
        bottomNavView = requireActivity().findViewById(R.id.nav_view);

        // The search layout is placed in the main frame before ButterKnife.bind, so the bound ids
        // inside it resolve from the root view.
        View fragment = LayoutInflater.from(baseActivity).inflate(R.layout.fragment_search, null, false);

        mainFrameLayout.addView(fragment);

        setHasOptionsMenu(true);

        // Binding must come before setupSpecialViews and the presenter, because both use bound
        // views such as searchHistoryView and toolbarSearchView.
        ButterKnife.bind(this, view);

        setupSpecialViews(inflater, container);
        searchPresenter = new SearchPresenter(this);

        toolbarSearchView.setToolBarSearch(this);

        // The filter control is enabled only when the presenter reports library scope.
        toolbarSearchView.setFilterEnabled(searchPresenter.isLibraryScope());

        // A resource flag can hide the toolbar entirely, for example for a size-specific layout.
        if (getContext() != null && getContext().getResources().getBoolean(R.bool.hiddenToolbarSearch)) {
            toolbarSearchView.setVisibility(View.GONE);
        } else {
            toolbarSearchView.setToolBarSearch(this);
        }

        // Pager state is not saved; showRecordsPager builds a fresh adapter after onDestroyView
        // has cleared the old one.
        viewPagerSearch.setSaveEnabled(false);

        // Choosing a type stores both the type and its name, then runs a group search right away;
        // closing the panel only collapses the filter.
        searchFilterTypeView.setFloatingSearchType(new SearchFilterTypeView.SearchTypeListener() {
            @Override
            public void onSearchTypeSelected(String filterName, String searchFilterName, Drawable filterIcon, String filterTitle) {

                toolbarSearchView.setFilterType(filterIcon, filterTitle);
                searchFilterType = filterName;
                SearchViewFragment.this.searchFilterName = searchFilterName;
                searchPresenter.searchByGroup(filterName, searchFilterName);

            }

            @Override
            public void onClose() {

                toolbarSearchView.toggleFilterExpansion();

            }
        });

        // Back order: an open history panel closes the search; otherwise handleBack gets a turn;
        // if it declines, the nav controller goes up.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if (historyShown) {
                    toolbarSearchView.closeSearch();
                } else if (!handleBack()) {
                    NavHostFragment.findNavController(SearchViewFragment.this).navigateUp();
                }
            }
        };

        // Bound to the view lifecycle owner, so the callback is removed together with the view and
        // never outlives it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        layoutListener = this::refreshBottomNavVisibility;
        // Added on the root view's observer; onDestroyView removes it from the same observer.
        view.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        return view;
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getPageTitle(position));
    }

    private void showLoading() {

        setLoadingHidden(FALSE);

    }

    /**
     * Sets the refresh flag before the presenter reacts, so coming back to this screen reloads the
     * results.
     */
    private void onSuggestionSelected(AdapterView<?> adapterView, View view, int position, long id) {
        needsRefresh = TRUE;
        searchPresenter.onSuggestClicked(position);
    }

    private void showErrorView(View errorView) {

        // Replaces any previous error view and brings the container to the front so it covers the
        // search content.
        errorViewContainer.removeAllViews();
        errorViewContainer.addView(errorView);
        errorViewContainer.setVisibility(View.VISIBLE);
        errorViewContainer.bringToFront();

    }

    @Override
    public void hideLoading() {

        setLoadingHidden(TRUE);
        // While history is shown, the search-all entry stays hidden, matching showSearchHistory.
        if (!historyShown) {
            searchAll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSearchDataLoaded() {
        hideLoading();
        showRecordsPager();
    }

    @Override
    public void refreshSearchHistory() {
        showSearchHistory();
    }

    /**
     * An empty submitted query falls back to the same basic search as the search-all entry.
     */
    @Override
    public void onEmptySearch() {
        searchPresenter.searchBasic();
    }

    @Override
    public void showMessage(String message) {

        super.showMessage(message);
        setLoadingHidden(TRUE);

    }

    @Override
    public void openSearchResults(String currentQueryString) {

        // Hides the keyboard before navigating, so it does not stay open over the record list.
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        NavHostFragment.findNavController(this).navigate(
                SearchViewFragmentDirections.Companion.actionSearchToRecordList(currentQueryString, RecordSource.RESULT_NAV.getValue(), null, null, false, false, null)
        );
        needsRefresh = TRUE;
    }

    @Override
    public void onDestroyView() {

        // getView is still non-null here because super.onDestroyView runs last; the listener goes
        // from the same root observer it was added to.
        getView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        configHandler.removeCallbacksAndMessages(null);
        // Dropping the adapter releases the pager's child fragments and makes showRecordsPager
        // create a new one for the next view.
        viewPagerSearch.setAdapter(null);
        // The bottom nav is restored in case the keyboard logic left it hidden.
        setBottomNavVisible(true);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void startLoading() {

        runOnUi(this::showLoading);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // Acts only when the fragment becomes visible and no secondary fragment covers it.
        if (!hidden && (!hasSecondaryFragment())) {

            if (mContainerLayout.getChildAt(0) != null) {
                hideLoading();
            }

            if (AppUtils.isNetworkConnected(requireContext())) {

                hideErrorView();
                // The refresh argument is true if a refresh is pending or the pager is missing or
                // empty. For example, needsRefresh false with two pager items passes false.
                setShowSearchResults(needsRefresh || pagerAdapter == null || pagerAdapter.getItemCount() == 0);

            } else showDisconnectionView();
        }

    }

    @Override
    public void onSearchResults(String searchText, String filter, SearchFilterValue categorySelected,
                   String searchType, SearchResults searchResults, SearchFilter order, boolean isReservation,
                   boolean isHoldShelf, boolean isPlatform, Map<SearchFilter, SearchFilterValue> categories, Pair<String, String> location) {

        // Builds the parameter set with the current filter type, stores it under tag and navigates
        // to the results screen, passing the same key.
        setLoadingHidden(TRUE);
        notFoundView.setVisibility(View.GONE);

        this.searchParams = new SearchResultParameters(searchText,
                filter,
                categorySelected,
                searchType,
                categories,
                searchResults,
                order,
                searchFilterType,
                isReservation,
                isHoldShelf,
                isPlatform,
                location
        );

        if (isAdded() && getActivity() != null) {
            // The IllegalArgumentException case covers a current destination that lacks this
            // action, such as after the user has already navigated away; the results are then just
            // stored.
            try {
                sendSearchParameters(searchParams);
                NavHostFragment.findNavController(SearchViewFragment.this).navigate(
                        SearchViewFragmentDirections.Companion.actionSearchToSearchResults(SearchViewFragment.class.getName(), TRUE)
                );
            } catch (IllegalArgumentException err) {
                // the action is unknown to the current destination
            }

        }
        // Set even when navigation did not happen, so the next resume refreshes.
        needsRefresh = TRUE;
    }

    protected boolean hasSecondaryFragment() {
        // True only when the secondary frame holds a fragment and that fragment is added.
        return (isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded());
    }

    /**
     * true hides the main frame and marks its first child as hidden from accessibility. false shows
     * it and republishes the title.
     */
    protected void setMainContentHidden(boolean hidden) {
        if (mainFrameLayout != null) {
            // Child 0 is the search layout added in onCreateView; hiding its descendants keeps
            // screen readers off covered content.
            mainFrameLayout.getChildAt(0).setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrameLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (!hidden) {
            publishTitle();
        }
    }

    @Override
    public void showNotFound(boolean firstSearch) {

        setLoadingHidden(TRUE);
        // Clears any suggestion list first, so the not-found view is the only child, as handleBack
        // expects.
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);
        searchHistoryView.setVisibility(View.GONE);
        // firstSearch shows the include block, the same block the "no" suggest button hides.
        notFoundView.findViewById(R.id.include).setVisibility(firstSearch ? View.VISIBLE : View.GONE);
        notFoundView.setVisibility(View.VISIBLE);
        mContainerLayout.addView(notFoundView);
        toolbarSearchView.clearFocus();

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onCategoryClicked(SearchFilterValue category) {

        // Opens a floating lists dialog on the activity's fragment manager, loaded with the
        // category's tags.
        FloatingListsFragment floatingListsFragment = FloatingListsFragment.newInstance();

        floatingListsFragment.loadData(category.getTags());
        floatingListsFragment.show(requireActivity()
                .getSupportFragmentManager(), requireActivity().getLocalClassName());
        needsRefresh = TRUE;

    }

    @Override
    public SearchResultParameters getSearchResultParameters() {
        return this.searchParams;
    }

    public void setShowSearchResults(boolean refresh) {
        // Clears the flag before calling the presenter, so a refresh it starts is not counted as
        // pending.
        needsRefresh = FALSE;
        searchPresenter.onConnectivityChanged(refresh);
    }

    public void showDisconnectionView() {
        showErrorViewDeferred(disconnectionView);
    }

    @Override
    public void openSection(String extra) {

        btExperiences.setVisibility(View.VISIBLE);
        // extra must be non-null; a non-empty value becomes the label, and an empty one falls back
        // to the default string.
        if (!extra.isEmpty()) {
            txtExperiences.setText(extra);
        } else {
            txtExperiences.setText(getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES));
        }
    }

    public void hideErrorView() {
        errorViewContainer.removeAllViews();
        errorViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Mirrors onHiddenChanged, and also restores the search field focus and applies any
        // search_params argument.
        if (!hasSecondaryFragment()) {
            if (mContainerLayout.getChildAt(0) != null) {
                hideLoading();
            }

            // With touch exploration on, the screen reader keeps its own focus; otherwise the
            // search field takes the focus again.
            if (!AppUtils.isAccessibilityTouchEnabled(requireContext())) {
                resetToolbarSearch();
            }

            if (AppUtils.isNetworkConnected(requireContext())) {

                hideErrorView();
                setShowSearchResults(needsRefresh || pagerAdapter == null || pagerAdapter.getItemCount() == 0);
                // A non-empty search_params argument restores a search from that string once;
                // removing it stops later resumes from restoring it again.
                if (getArguments() != null && getArguments().getString("search_params") != null && !getArguments().getString("search_params").isEmpty()) {
                    searchPresenter.restoreFromUrl(getArguments().getString("search_params"));
                    getArguments().remove("search_params");
                    setArguments(getArguments());
                }

            } else showDisconnectionView();
        }

    }

    /**
     * Reverses showSearchHistory and also hides the container, so suggestions or not-found go away
     * with it.
     */
    public void hideSearchHistory() {
        historyShown = FALSE;
        searchHistoryView.setVisibility(View.GONE);
        mContainerLayout.setVisibility(View.GONE);
        btExperiences.setVisibility(View.VISIBLE);
        searchAll.setVisibility(View.VISIBLE);
        toolbarSearchView.setBackMode(false);
    }

    public void refreshSearchData() {
        // The null check covers calls made before onCreateView has created the presenter.
        if (searchPresenter != null) {
            searchPresenter.restoreFacets();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * With no secondary fragment, back is consumed only when suggestions or not-found are showing,
     * and then it cancels the edit. A false result lets the caller navigate up. With a secondary
     * fragment, back is always consumed.
     */
    public boolean handleBack() {

        if (!hasSecondaryFragment()) {

            if (mContainerLayout.getChildAt(0) == notFoundView
                    || mContainerLayout.getChildAt(0) == suggestionList) {
                onCancelEdit();
                return true;
            }
            return false;
        }

        handleBackNavigation();
        return true;
    }

    /**
     * Back on a stack of nested navigation fragments: first the innermost BackHandler, then that
     * fragment's own children, then this fragment's back stack. Afterwards the fragment now on top
     * is re-shown, or the main content if none is.
     */
    public boolean handleBackNavigation() {
        boolean isPopped = false;
        if (hasSecondaryFragment()) {
            Fragment nav = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            Fragment fragment = nav.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

            // nav ends as the innermost fragment whose child is no longer a navigation fragment
            while (fragment instanceof MainNavigationFragment) {
                nav = fragment;
                fragment = fragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (nav instanceof BackHandler) {
                isPopped = ((BackHandler) nav).handleBackPressed();
            } else isPopped = FALSE;

            if (!isPopped) {
                // Pops the inner stack only when it holds more than one child fragment.
                if (nav.getChildFragmentManager().getFragments().size() > 1) {
                    isPopped = nav.getChildFragmentManager().popBackStackImmediate();
                }
            }


            if (!isPopped) {

                isPopped = getChildFragmentManager().popBackStackImmediate();
                // After popping its own stack, nav is re-read so the next check sees the fragment
                // now on top.
                nav = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (nav != null && nav.isAdded()) {
                // Calling onHiddenChanged(false) lets the fragment now on top refresh as if it had
                // just been shown.
                nav.onHiddenChanged(false);
            } else {
                setMainContentHidden(false);
            }
            return isPopped;
        }

        // With no secondary fragment, main content is hidden exactly when this back stack still
        // has entries; isPopped stays false here.
        setMainContentHidden(getChildFragmentManager().getBackStackEntryCount() > 0);
        return isPopped;
    }

    @Override
    public void onSearch(String queryText) {

        // Each submitted query carries the filter type chosen in the filter panel.
        searchPresenter.searchWithPrefix(queryText, searchFilterType);
    }

    @Override
    public void onMicClick() {

        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks for one free-form result; the launcher delivers it to onSpeechResult.
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.example.reader");

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            //this starts the speech recognition activity
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException a) {
            // With no recognizer installed, an external page is opened with ACTION_VIEW instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }

    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSpeechResult
    );

    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {

            // The first recognized phrase becomes the search text.
            final String currentQueryString = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            toolbarSearchView.setSearchText(currentQueryString);

        }
    }

    @Override
    public void onCancelEdit() {

        // Only when the not-found panel is on screen does cancelling refocus the field and mark
        // the next focus loss to be consumed.
        if (notFoundView.getVisibility() == View.VISIBLE && mContainerLayout.getChildAt(0) == notFoundView) {
            resetToolbarSearch();
            notFoundShown = TRUE;
        }
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.GONE);
        // Clearing the container would leave the history area blank, so history is drawn again
        // while it is active.
        if (historyShown) {
            showSearchHistory();
        }
    }

    @Override
    public void onSearchTextChanged(CharSequence query) {
        searchQuery = query.toString();
        // Suggestions start at four characters. "cat" cancels the edit, while "cats" asks the
        // presenter for suggestions.
        if (query.length() >= 4) {
            searchPresenter.onQueryTextChanged(query.toString());
        } else if (query.toString().isEmpty() || query.length() < 4) {
            onCancelEdit();
        }
    }

    private void showSearchBackground() {
        backgroundSearch.setVisibility(View.VISIBLE);
        // Moving focus to the type panel lets keyboard and accessibility users reach it once it
        // has expanded.
        searchFilterTypeView.requestFocus();

    }

    private void hideSearchBackground() {
        backgroundSearch.setVisibility(View.GONE);
        searchFilterTypeView.clearFocus();

    }


    @Override
    public void onFilterExpandChanged(boolean isExpanded) {


        if (isExpanded) {
            analytics.trackEvent("EVENT_SEARCH_FILTER_MENU");
            // Expanding hides the keyboard and runs the motion to its end. The background is
            // posted so it appears after the current frame.
            AppUtils.hideKeyboard((AppCompatActivity) getActivity());
            motionView.transitionToEnd();
            backgroundSearch.post(this::showSearchBackground);

        } else {

            motionView.transitionToStart();
            backgroundSearch.post(this::hideSearchBackground);

        }
    }

    @Override
    public void onTitleChanged(String currentQueryString) {
        toolbarSearchView.setSearchText(currentQueryString);
    }


    /**
     * Re-runs the unhide path so the pending refresh from the configuration change is applied.
     */
    private void refreshAfterConfigChange() {

        onHiddenChanged(FALSE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Navigates back to the search destination after a configuration change and marks the
        // results for refresh. If the fragment is visible, the refresh runs after one second.
        NavHostFragment.findNavController(SearchViewFragment.this).navigate(
                R.id.searchFragment
        );

        needsRefresh = TRUE;
        if (!isHidden()) configHandler.postDelayed(this::refreshAfterConfigChange, 1000);
    }

    public void showSearchHistory() {

        // Hides the browse entries and the not-found panel and puts the toolbar in back mode,
        // which hideSearchHistory reverses.
        historyShown = TRUE;

        searchHistoryView.setVisibility(View.VISIBLE);
        btExperiences.setVisibility(View.GONE);
        searchAll.setVisibility(View.GONE);
        notFoundView.setVisibility(View.GONE);
        toolbarSearchView.setBackMode(true);

        // With no history, only the title and the clear button are hidden. Otherwise the list gets
        // a new layout manager and the presenter's adapter each time.
        if (!searchPresenter.hasHistory()) {
            recentSearchesTitle.setVisibility(View.GONE);
            searchHistoryClearButton.setVisibility(View.GONE);

        } else {
            recentSearchesTitle.setVisibility(View.VISIBLE);
            searchHistoryClearButton.setVisibility(View.VISIBLE);

            searchHistoryRecyclerView.setNestedScrollingEnabled(false);
            searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            searchHistoryRecyclerView.setAdapter(searchPresenter.getHistoryAdapter());
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Focus hides the bottom nav and shows history. Focus loss shows the nav and hides
        // history, unless onCancelEdit flagged it, in which case only the not-found view is
        // hidden.
        if (hasFocus) {
            setBottomNavVisible(false);
            showSearchHistory();
        } else {
            if (notFoundShown) {
                notFoundShown = FALSE;
                notFoundView.setVisibility(View.GONE);

            } else {
                setBottomNavVisible(true);
                hideSearchHistory();
            }
        }
    }


    @OnClick
    public void onClick(View view) {

        // A single dispatcher for the bound views and for the listeners set in setupSpecialViews.
        switch (view.getId()) {

            case R.id.add_suggest_button_no:
                notFoundView.findViewById(R.id.include).setVisibility(View.GONE);
                break;

            case R.id.add_suggest_button_ok:
                // Starts the purchase suggestion with the presenter's current result parameters.
                new AddSuggestPurchaseIntent(baseActivity, searchPresenter.getResultParameters()).start();
                break;

            case R.id.backgroundSearch:

                toolbarSearchView.toggleFilterExpansion();
                break;
            case R.id.clear_all_button:
                // Clear-all resets the search through the presenter; refreshSearchHistory then
                // redraws the list.
                searchPresenter.resetSearch();
                break;

            case R.id.search_all:
                analytics.trackEvent("EVENT_BROWSE_CATALOG");
                searchPresenter.searchBasic();
                break;

            case R.id.experiences:
                analytics.trackEvent("EVENT_BROWSE_EXPERIENCES");
                searchPresenter.searchAdvanced();
                break;


            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        // Shows the disconnection overlay and stops the loading indicator.
        showDisconnectionView();
        setLoadingHidden(TRUE);
    }

    @Override
    public void showRecordsPager() {

        // The child fragment manager and lifecycle are needed for the adapter, so nothing happens
        // once the fragment is detached.
        if (!isAdded()) return;

        // The adapter is created only once per view; later calls re-attach the tab mediator so
        // titles follow the current adapter.
        if (viewPagerSearch.getAdapter() == null) {
            pagerAdapter = searchPresenter.getRecordsPresenter(getChildFragmentManager(), getLifecycle());
            viewPagerSearch.setAdapter(pagerAdapter);
        }
        new TabLayoutMediator(tabLayout, viewPagerSearch, this::configureTab).attach();

        loadingViewPager.setVisibility(View.GONE);

    }

    @Override
    public void refreshList() {

        // The not-found panel takes priority over suggestions.
        if (notFoundView.getVisibility() == View.VISIBLE) return;

        // An empty query cancels the edit instead of showing an empty list.
        if (searchQuery.isEmpty()) {
            onCancelEdit();
            return;
        }

        searchHistoryView.setVisibility(View.GONE);
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);

        final SuggestPresenter listAdapter = searchPresenter.createSuggestPresenter();

        suggestionList = new ListView(baseActivity);
        suggestionList.setAdapter(listAdapter);
        suggestionList.setDivider(null);
        suggestionList.setOnItemClickListener(this::onSuggestionSelected);

        mContainerLayout.addView(suggestionList);


        suggestionList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Resizes the list to its measured height times its item count so every
                        // row shows without inner scrolling. For example, 48 and 5 rows give 240.
                        // The listener then removes itself.
                        if (suggestionList.getMeasuredHeight() != suggestionList.getMeasuredHeight() * suggestionList.getCount()) {
                            suggestionList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            suggestionList.getLayoutParams().height = suggestionList.getMeasuredHeight() * suggestionList.getCount();
                            suggestionList.requestLayout();
                        }
                    }
                });

        // Tells accessibility users whether this refresh produced any suggestions.
        announceSuggestionsState(listAdapter.getCount() == 0);
    }

    @Override
    public String getSearchText() {
        // Returns "" when the toolbar has not been bound yet.
        return toolbarSearchView != null ? toolbarSearchView.getSearchText() : "";
    }

    @Override
    public void onPause() {

        super.onPause();


        // Leaving the screen restores the bottom nav, refreshes the presenter's filters and clears
        // the typed text.
        setBottomNavVisible(TRUE);
        searchPresenter.refreshFilters();
        toolbarSearchView.clearSearch();

    }
}
