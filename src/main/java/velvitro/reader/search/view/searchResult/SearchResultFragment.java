/*
 * Shows a list of search results inside a secondary frame that sits over a main frame holding a
 * toolbar layout. On attach it chooses search parameters from the parent fragment, from a results
 * bundle in the arguments, or from parameters saved in app preferences. Each accepted set builds a
 * new SearchResultsPresenter. With no parameters, onViewCreated starts a SearchPresenter, which
 * leads to loadResults running a group, subject or catalogue search; its answer comes back through
 * onSearchResults and applySearch. handleBackPress unwinds nested child fragments before this
 * fragment's own child back stack. A sort order that arrives before the list exists is held until
 * the list is shown.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsTracker;

import navigation.BackHandler;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import java.util.List;
import java.util.Map;

import app.lists.ui.FloatingListsFragment;

import locator.ServiceLocator;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainNavigationFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent;
import velvitro.reader_kotlin.ui.history.views.HistoryFragment;
import velvitro.reader_kotlin.ui.lists.models.RecordUI;
import velvitro.reader_kotlin.ui.lists.models.SearchFilterUI;
import velvitro.reader_kotlin.ui.lists.models.SearchFilterValueUI;
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;

import app.prefs.AppPreferences;

import reader.search.presenter.SearchPresenter;
import reader.search.presenter.SearchResultsPresenter;

import records.RecordSource;

import searchparams.SearchParametersProvider;

import contract.SearchView;

import app.base.BaseSecondaryFragment;

import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsFragment;

/**
 * Implements three view contracts: SearchResultView for the result presenter and list,
 * SearchParametersProvider to expose the current parameters, and SearchView so a SearchPresenter
 * can drive it. Many SearchView calls simply forward to the matching SearchResultView or local
 * method.
 */
public class SearchResultFragment extends BaseFragment implements SearchResultView, SearchParametersProvider, SearchView {

	/**
	 * Looked up once, when the class is initialised, so the locator must already hold an
	 * AnalyticsTracker by then.
	 */
	private static final AnalyticsTracker logger = ServiceLocator.get(AnalyticsTracker.class);

	/**
	 * Rebuilt by setSearchParameters for each non-null parameter set; until then it is null, and
	 * getPresenter returns null.
	 */
	private SearchResultsPresenter resultPresenter;
	/**
	 * Bound by ButterKnife in onCreateView and null before that, which is why setLoadingHidden
	 * checks it.
	 */
	@BindView(R.id.loading_view)
	View loadingView;
	private View disconnectionView;
    private FrameLayout mainFrameLayout;
	private FrameLayout errorViewContainer;
    /**
     * Format strings that take a count: the first is used when the number is 1 and the second
     * otherwise, both in getTitle and setPageIndex.
     */
    @BindString(R.string.STRING_SEARCH_RESULT_TITLE)
    String mTitleResult;
    @BindString(R.string.STRING_SEARCH_RESULTS_TITLE)
    String mTitleResults;
    /**
     * Set by setPageIndex; once non-empty it takes priority over every other title source in
     * getTitle.
     */
    private String searchTitle;

    private SearchPresenter searchPresenter;
    /**
     * Filled only by subject searches in loadResults, then copied into the parameters that
     * applySearch builds.
     */
    private String searchType;

	/**
	 * Depending on the parent type, onAttach sets at most one of these two; onSuggestionSelected
	 * uses whichever is set.
	 */
	private MainNavigationFragment mainNavigator;
    private BaseSecondaryFragment searchHost;
	/**
	 * Created the first time showSearchResultList runs with parameters, then reused. selectFilter,
	 * getFacetsListener, getStateView, reset and setPageIndex use it without a null check.
	 */
	private SearchResultListFragment resultListFragment;
    private SearchResultParameters searchParameters;
	/**
	 * Sort order received before the list exists; showSearchResultList applies it and then clears
	 * it.
	 */
	private Pair<String, String> pendingPair = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Read before any branch runs; its destination label identifies the lists or history
        // screen when the parent is neither a navigator nor a secondary host.
        NavBackStackEntry suggestPurchaseBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        // Loaded up front for the final fallback. It is null when there is no 'preference_id'
        // argument.
        SearchResultParameters last = loadSearchParametersFromPreference();

        // A provider parent supplies parameters first. A later branch can replace them, because
        // setSearchParameters ignores only null.
        if (getParentFragment() instanceof SearchParametersProvider) {
            setSearchParameters(((SearchParametersProvider) getParentFragment()).getParameters());
        }
        // A navigation parent ends the chain: no argument-based or preference-based parameters are
        // looked at.
        if (getParentFragment() instanceof MainNavigationFragment) {
            mainNavigator = (MainNavigationFragment) getParentFragment();

        } else if (getParentFragment() instanceof BaseSecondaryFragment) {

            searchHost = (BaseSecondaryFragment) getParentFragment();

            // Only list or history parents that passed a results bundle get new parameters here.
            // performSearch saves them under 'preference_id' and removes the bundle from the
            // arguments.
            if ((getParentFragment() instanceof UserListsFragment ||
                    getParentFragment() instanceof HistoryFragment)
                    && getArguments() != null && getArguments().containsKey("search_value_listas")){

                SearchResults searchResults = toSearchResults((SearchResultUi) getArguments().getParcelable("search_value_listas"));

                // These parameters carry only the converted results: text, language, field and
                // search type are empty, filters are null, all three flags are false, and the sort
                // pair is two empty strings.
                SearchResultParameters newParameters = new SearchResultParameters("", "", null, "",  null, searchResults, null, "", false, false, false, new Pair<>("", ""));

                performSearch(newParameters);

                setSearchParameters(newParameters);
            }
        } else if(suggestPurchaseBackStackEntry != null && suggestPurchaseBackStackEntry.getDestination().getLabel() != null
                && ((suggestPurchaseBackStackEntry.getDestination().getLabel().equals("UserListsFragment")
                || suggestPurchaseBackStackEntry.getDestination().getLabel().equals("HistoryFragment")))){

            // Reached from a lists or history destination when the parent is neither kind of host.
            // A null bundle skips it, and no parameters are set.
            if (getArguments() != null && getArguments().containsKey("search_value_listas") && getArguments().getParcelable("search_value_listas") != null) {
                SearchResults searchResults = toSearchResults((SearchResultUi) getArguments().getParcelable("search_value_listas"));

                SearchResultParameters newParameters = new SearchResultParameters("", "", null, "",  null, searchResults, null, "", false, false, false, new Pair<>("", ""));

                setSearchParameters(newParameters);

                performSearch(newParameters);
            }
        } else if (getArguments() != null && getArguments().containsKey("search_value_lists_preference") && getArguments().getBoolean("search_value_lists_preference")){

            // A true flag restores the parameters saved under 'preference_id'. If nothing is saved
            // the result is null, and setSearchParameters ignores it.
            setSearchParameters(loadSearchParametersFromPreference());
        } else if (getArguments()!=null && getArguments().containsKey("search_value_listas") && getArguments().getParcelable("search_value_listas") != null) {
            SearchResults searchResults = toSearchResults((SearchResultUi) getArguments().getParcelable("search_value_listas"));

            // Same conversion as the other branches, except the last flag comes from the
            // 'is_only_LE' argument, which defaults to false.
            SearchResultParameters newParameters = new SearchResultParameters("", "", null, "",  null, searchResults, null, "", false, false, getArguments().getBoolean("is_only_LE", false), new Pair<>("", ""));

            setSearchParameters(newParameters);

            performSearch(newParameters);
        } else if (last != null) {

            // Last resort: parameters saved earlier under the same preference id.
            setSearchParameters(last);
        }
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no parameters yet, a search presenter is created; told connectivity is off, it
		// reports its data loaded at once, and the search the arguments name runs (loadResults).
		if (searchParameters == null) {
			setLoadingHidden(false);

			(searchPresenter = new SearchPresenter(this)).onConnectivityChanged(false);
		}
	}

    @Override
    public void onSearchTitleChanged(String title) {
        // NOP
    }

    @Override
    public void onSuggestionSelected(String suggestion) {
        // The navigation parent is preferred. With neither host set, the selection is dropped.
        if (mainNavigator != null) {
            mainNavigator.openRecordFragment(suggestion, RecordSource.SEARCH_SUGGEST);
        } else if (searchHost != null) {
            searchHost.showRecordById(suggestion, RecordSource.SEARCH_SUGGEST, false);
        }
    }

    /**
     * Returns the parameters saved under the 'preference_id' argument, or null when that argument
     * is absent.
     */
    private SearchResultParameters loadSearchParametersFromPreference() {
        Bundle receivedBundle = getArguments();
        // The preferences object is the current value of a LiveData held by the service locator.
        AppPreferences appPreferences = ServiceLocator.getLiveData(AppPreferences.class).getValue();

        String preferenceID = receivedBundle.getString("preference_id");
        if (preferenceID == null) return null;
        return appPreferences.getSearchResult(preferenceID);
    }

    /**
     * True only when this fragment is added and the secondary frame holds a fragment that is
     * itself still added.
     */
    private boolean hasSecondaryFragment() {
        return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null &&
                getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    /**
     * Called after an error message; it puts an existing list back into its loading state.
     */
    private void refreshResultList() {
        SearchResultListFragment resultListFragment = this.resultListFragment;
        if (resultListFragment != null) {
            resultListFragment.showLoading(true, true);
        }
    }

    /**
     * Called after the no-internet message, with the same effect on the list.
     */
    private void reloadResultList() {
        SearchResultListFragment resultListFragment = this.resultListFragment;
        if (resultListFragment != null) {
            resultListFragment.showLoading(true, true);
        }
    }

    /**
     * Does nothing visible until parameters exist, but the analytics event is logged on every
     * call.
     */
    private void showSearchResultList() {
        SearchResultListFragment resultListFragment;

        logger.trackEvent("DASHBOARD_MENU_SEARCH_RESULT");

        if (searchParameters != null) {
            // Created once and reused, so later calls show the same list with its state kept.
            if (this.resultListFragment == null) {
                this.resultListFragment = SearchResultListFragment.newInstance();
            }
            resultListFragment = this.resultListFragment;
            // A sort order queued by selectSortOrder is handed over exactly once.
            if (pendingPair != null) {
                resultListFragment.selectSortOrder(pendingPair);
                pendingPair = null;
            }
            // If the list is already added, showSecondaryFragment skips the transaction, so
            // repeated calls from applySearch do not stack copies.
            showSecondaryFragment(resultListFragment, SearchResultListFragment.class.getName());
        }
    }

    private void showSecondaryFragment(@NonNull Fragment newFragment, String fragmentClassName) {
        // If the secondary frame is empty, the main frame is hidden. Otherwise the fragment
        // already there is hidden from accessibility, so only the new one on top is read.
        if (!hasSecondaryFragment()) {
            setMainFrameHidden(true);
        } else if (getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView() != null) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        // The add goes onto the child back stack under the class name, which handleBackPress pops
        // later. executePendingTransactions makes the fragment present in the frame before this
        // method returns.
        if (isAdded() && !newFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.secondary_framelayout, newFragment, fragmentClassName)
                    .addToBackStack(fragmentClassName).commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void openRecord(Record record) {
        // Passes the record id and the SEARCH_SUGGEST source; the remaining arguments are null or
        // false.
        NavHostFragment.findNavController(this).navigate(
                SearchResultDirections.Companion.actionSearchResultFragmentToRecordNavGraph(record.getRecordId(), RecordSource.SEARCH_SUGGEST.getValue(), null, null, false, false, null)
        );
    }

    /**
     * Keeps list order; each filter's values are converted by toSearchFilterValues, and an empty
     * list gives an empty array.
     */
    private SearchFilter[] toSearchFilters(List<SearchFilterUI> filters) {
        SearchFilter[] searchFilters = new SearchFilter[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            searchFilters[i] = new SearchFilter(filters.get(i).getLabel(), filters.get(i).getName(), toSearchFilterValues(filters.get(i).getValues()));
        }
        return searchFilters;
    }

    private SearchFilterValue[] toSearchFilterValues(List<SearchFilterValueUI> searchFilterValueUIList) {
        SearchFilterValue[] searchFilterValues = new SearchFilterValue[searchFilterValueUIList.size()];
        for (int i = 0; i < searchFilterValueUIList.size(); i++) {
            searchFilterValues[i] = new SearchFilterValue(searchFilterValueUIList.get(i).getName(), searchFilterValueUIList.get(i).getValue());
        }
        return searchFilterValues;
    }

    /**
     * A null input gives an empty SearchResults. Null filters become an empty array, while null
     * records or ids are left unset.
     */
    private SearchResults toSearchResults(SearchResultUi searchResultUi) {
        SearchResults searchResults = new SearchResults();
        if (searchResultUi == null) return searchResults;
        searchResults.setTotal(searchResultUi.getTotal());
        if (searchResultUi.getFilters() != null) {
            searchResults.setFilters(toSearchFilters(searchResultUi.getFilters()));
        } else {
            searchResults.setFilters(new SearchFilter[0]);
        }

        if (searchResultUi.getRecords() != null) {
            searchResults.setRecords(toRecords(searchResultUi.getRecords()));
        }
        if (searchResultUi.getRecordIds() != null) {
            searchResults.setIds(toIntArray(searchResultUi.getRecordIds()));
        }

        return searchResults;
    }

    private Record[] toRecords(List<RecordUI> recordUIS) {
        Record[] records = new Record[recordUIS.size()];
        for (int i = 0; i < recordUIS.size(); i++) {
            records[i] = new Record(recordUIS.get(i));
        }
        return records;
    }

    /**
     * Unboxes each element in order; for example [4, 9] becomes {4, 9}.
     */
    private int[] toIntArray(List<Integer> integerList) {
        int[] intArray = new int[integerList.size()];
        for (int i = 0; i < integerList.size(); i++) {
            intArray[i] = integerList.get(i);
        }
        return intArray;
    }

    /**
     * true hides the loading view and false shows it, which is how applySearch hides it once
     * results arrive.
     */
    public void setLoadingHidden(boolean hidden) {
        if (loadingView != null) {
            loadingView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * true hides the main frame and hides its first child from accessibility, false shows both.
     * Showing it also republishes the title.
     */
    private void setMainFrameHidden(boolean hidden) {
        if (mainFrameLayout != null) {
            // The first child is the toolbar layout added in onCreateView.
            mainFrameLayout.getChildAt(0).setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrameLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        // Showing the main frame also republishes the title.
        if (!hidden) publishTitle();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every visibility change, but updateTitle does nothing while hidden, so only
        // becoming visible shows the title.
        updateTitle(getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	@Override
	public void showNoInternetMessage() {
		super.showNoInternetMessage();

		// After the base message, the list goes back to its loading state.
		runOnUi(this::reloadResultList);
	}

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
	public void showErrorMessage(String message) {
		super.showMessage(message);

		runOnUi(this::refreshResultList);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The root layout supplies the main, secondary and error containers. The search layout
		// with its toolbar is inflated separately and added to the main frame.
		View rootView = inflater.inflate(R.layout.fragment_main_item, parent, false);
		errorViewContainer = rootView.findViewById(R.id.container_error_view);
		disconnectionView = LayoutInflater.from(baseActivity).inflate(R.layout.view_disconnection, parent, false);
		mainFrameLayout = rootView.findViewById(R.id.main_framelayout);

        View rootSearchView = LayoutInflater.from(baseActivity).inflate(R.layout.activity_search_result, null, false);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        Toolbar toolbar = rootSearchView.findViewById(R.id.toolbar);
        // This layout's toolbar becomes the activity's support action bar.
        activity.setSupportActionBar(toolbar);
        mainFrameLayout.addView(rootSearchView);

        // Binding comes after the search layout is added, so the lookups in rootView can reach it.
        // It must happen before showSearchResultList and any title formatting, since those need
        // the bound fields.
        ButterKnife.bind(this, rootView);
        // If onAttach chose parameters, the list appears now; otherwise applySearch shows it
        // later.
        showSearchResultList();

        // Back first pops the navigation stack, then still runs handleBackPress on this fragment's
        // children. Because the callback is tied to the view lifecycle, it goes away with the
        // view.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(SearchResultFragment.this).popBackStack();
                handleBackPress();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);


		return rootView;
	}

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when a BackHandler consumed the press or a back stack was popped. It tries, in
     * order: the deepest nested navigator's handler, that fragment's child back stack when it
     * holds more than one fragment, and then this fragment's child back stack.
     */
    public boolean handleBackPress() {
        boolean canGoBack = false;
        if (hasSecondaryFragment()) {
            Fragment currentSecondaryFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            Fragment lastSecondaryFragment = currentSecondaryFragment;
            Fragment childSecondaryFragment = currentSecondaryFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

            // descend through nested navigation fragments, stopping at the deepest one
            while (childSecondaryFragment instanceof MainNavigationFragment) {
                lastSecondaryFragment = childSecondaryFragment;
                childSecondaryFragment = childSecondaryFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }
            // Only a BackHandler can consume the press at this step; any other fragment falls
            // through.
            canGoBack = (lastSecondaryFragment instanceof BackHandler) ? ((BackHandler) lastSecondaryFragment).handleBackPressed() : false;

            // lastSecondaryFragment didn't handle the back press
            if (!canGoBack && lastSecondaryFragment.getChildFragmentManager().getFragments().size() > 1) {
                canGoBack = lastSecondaryFragment.getChildFragmentManager().popBackStackImmediate();
            }

            if (!canGoBack) {
                // Pops the secondary fragment itself, and restores accessibility on the one now on
                // top, undoing what showSecondaryFragment did to it.
                canGoBack = getChildFragmentManager().popBackStackImmediate();
                lastSecondaryFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
                if (lastSecondaryFragment != null && lastSecondaryFragment.getView() != null) lastSecondaryFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }


            // The fragment now in front is told it is visible again; if none is left, the main
            // frame comes back.
            if (lastSecondaryFragment != null && lastSecondaryFragment.isAdded()) lastSecondaryFragment.onHiddenChanged(false);
            else setMainFrameHidden(false);
        } else if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            setMainFrameHidden(true);
        } else {
            setMainFrameHidden(false);
        }

        return canGoBack;
    }

    @Override
    public void onRetry() {
        // NOP
    }

    @Override
    public SearchResultsPresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    public void onNetworkError() {
        // NOP
    }

    @Override
    public void selectSuggestions(boolean newSearch) {
        Fragment fragment = PurchaseSuggestionsFragment.newInstance();
        showSecondaryFragment(fragment, PurchaseSuggestionsFragment.class.getName());

        // Reads the search presenter's parameters, not this fragment's, and replaces the title
        // only for expanded searches.
        if (searchPresenter.getResultParameters().isExpanded()) {
            updateTitle(getArguments().getString("search_value_title"));
        }
    }

    @Override
    public void applySearch(
            String text,
            String language,
            SearchFilterValue searchFilterValue,
            String searchField,
            SearchResults searchResults,
            SearchFilter searchFilter,
            boolean simple,
            boolean searchExpand,
            boolean onlyLE,
            Map<SearchFilter, SearchFilterValue> updatedFiltersMap,
            Pair<String, String> sortOrder) {

        // Each result replaces the parameters and rebuilds the result presenter. The search type
        // comes from this fragment's field, not from the call.
        setSearchParameters(new SearchResultParameters(text, language, searchFilterValue, searchField, updatedFiltersMap, searchResults, searchFilter, searchType, simple, searchExpand, onlyLE, sortOrder));
        setLoadingHidden(true);
        showSearchResultList();
        updateTitle(getTitle());
    }

    @Override
	public void loadResults() {
		 // Argument keys are checked in a fixed order: a non-null records id, then subject, then
		 // catalogue id. Only the first match runs.
		 if (getArguments() != null && getArguments().containsKey("search_value_records_id") && getArguments().getString("search_value_records_id") != null) {
            searchPresenter.searchByGroup(getArguments().getString("search_value_records_id"), getArguments().getString("search_value_title"));
        } else if (getArguments().containsKey("search_value_subject")) {
            searchType = getArguments().getString("search_value_type");
            // The type is stored so that applySearch can copy it into the next parameters.
            searchPresenter.searchFacet(getArguments().getString("search_value_subject"), searchType, getString(R.string.REUSABLE_KEY_COLLECTION));
        } else if (getArguments().containsKey("search_value_catalog_id")) {
            searchPresenter.searchWithLabel(getArguments().getString("search_value_catalog_id"), getArguments().getString("search_value_title"));
        } else if (getArguments().getString("search_value_records_id") != null) {
            searchPresenter.searchByGroup(getArguments().getString("search_value_records_id"), getArguments().getString("search_value_title"));
        }
	}

    @Override
    public void setPageIndex(int index) {
        // For example, index 1 formats the singular string with 1, and index 3 formats the plural
        // string with 3. The title refreshes only while the list is not hidden.
        searchTitle = String.format(index == 1 ? mTitleResult : mTitleResults, index);
        if (!resultListFragment.isHidden()) {
            updateTitle(getTitle());
        }
    }

    @Override
    public void onResultsEmpty() {
        // NOP
    }

    /**
     * Like getFacetsListener, getStateView and reset, this forwards to the result list, so it
     * needs showSearchResultList to have created it.
     */
    @Override
    public void selectFilter(int indexOf) {
        resultListFragment.selectFilter(indexOf);
    }

    @Override
    public SearchResultView.FacetsListener getFacetsListener() {
        return resultListFragment.getFacetsListener();
    }

    @Override
    public void onSearchCleared() {
        // NOP
    }

    @Override
    public SearchResultView.ResultsStateView getStateView() {
        return resultListFragment;
    }

    @Override
	public void reset() {
		resultListFragment.reset();
	}

	@Override
	public void onLoadingStarted() {
		// NOP
	}

	@Override
	public void onLoadingFinished() {
		// NOP
	}

    @Override
	public void setFilterValues(List<String> filterValues) {
		// Opens a new floating list dialog on the activity's fragment manager, tagged with the
		// activity's local class name.
		FloatingListsFragment fragment = FloatingListsFragment.newInstance();

		fragment.loadData(filterValues);
		FragmentManager manager = baseActivity.getSupportFragmentManager();
		fragment.show(manager, baseActivity.getLocalClassName());
	}

	@Override
	public void selectSortOrder(Pair<String, String> sortOrder) {
		SearchResultListFragment resultListFragment = this.resultListFragment;
		// Before the list exists the order is only queued; a second early call overwrites the
		// first.
		if (resultListFragment != null) {
			resultListFragment.selectSortOrder(sortOrder);
		} else {
			pendingPair = sortOrder;
		}
	}

    @Override
	public void setParameters(SearchResultParameters parameters) {
        // The parameters are not stored here; they start the suggest-purchase screen.
        AddSuggestPurchaseIntent addSuggestPurchaseIntent = new AddSuggestPurchaseIntent(baseActivity, parameters);
        addSuggestPurchaseIntent.start();
	}

    @Override
	public SearchResultParameters getParameters() {
		return searchParameters;
	}

    @Override
    public void onFilterValueSelected(@NonNull SearchFilterValue selectedFilterValue) {
        // NOP
    }

	private void performSearch(SearchResultParameters searchResultParameters) {
        Bundle arguments = getArguments();

        // Removing the bundle means a later onAttach does not convert the same results again.
        arguments.remove("search_value_listas");
        setArguments(arguments);

        AppPreferences appPreferences = ServiceLocator.getLiveData(AppPreferences.class).getValue();
        // Saved under the same key that loadSearchParametersFromPreference reads back.
        appPreferences.setSearchResult(searchResultParameters, arguments.getString("preference_id"));
    }

    private void updateTitle(String title) {
        // A hidden fragment leaves the current title unchanged.
        if (!isHidden()) setTitleAndShow(title);
    }

    @Override
    public String getTitle() {
        // Sources in order: the page title, the non-empty 'search_value_title' argument, a count
        // from the current results, then an empty string. For example, a total of 1 gives the
        // singular string and 25 gives the plural string with 25.
        if (searchTitle != null && !searchTitle.isEmpty()) {
            return searchTitle;
        } else if (getArguments() == null) {
            return searchTitle != null ? searchTitle : "";
        } else if (getArguments().containsKey("search_value_title") && !getArguments().getString("search_value_title").isEmpty()) {
            return getArguments().getString("search_value_title");
        } else if (searchParameters != null) {
            String text = searchParameters.getResults().getTotal() == 1 ? mTitleResult : mTitleResults;
            return String.format(text, searchParameters.getResults().getTotal());
        } else {
            return "";
        }
    }

    private void setSearchParameters(SearchResultParameters searchResultParameters) {
        // Null is ignored, so the earlier set survives. Each accepted set gets a new
        // SearchResultsPresenter bound to it.
        if (searchResultParameters != null) {
            this.searchParameters = searchResultParameters;
            resultPresenter = new SearchResultsPresenter(this, searchResultParameters);
        }
    }

    // The search presenter's view calls (loadResults's subject, group and catalogue searches), in
    // this screen's own terms.

    @Override
    public void startLoading() {
        setLoadingHidden(false);
    }

    @Override
    public void hideLoading() {
        setLoadingHidden(true);
    }

    @Override
    public void onSearchDataLoaded() {
        hideLoading();
        loadResults();
    }

    @Override
    public void showRecordsPager() {
        showSearchResultList();
    }

    @Override
    public void refreshSearchHistory() {
        // NOP: this screen shows no search history
    }

    @Override
    public void showProgress() {
        // Progress is shown as the no-internet message, which also puts the list into its loading
        // state.
        showNoInternetMessage();
    }

    @Override
    public void openSearchResults(String query) {
        // The query is opened as a record id, through the same path as a suggestion.
        onSuggestionSelected(query);
    }

    @Override
    public void openSection(String libraryName) {
        // NOP: the learning experiences entry is on the search screen, not here
    }

    @Override
    public void onSearchResults(String searchText, String filter, SearchFilterValue categorySelected,
                                String searchType, SearchResults searchResults, SearchFilter order, boolean isNewSearch,
                                boolean isPaging, boolean searchAll, Map<SearchFilter, SearchFilterValue> categories,
                                Pair<String, String> sorting) {
        // Arguments pass through by position, so filter arrives as language and searchType as
        // searchField.
        applySearch(searchText, filter, categorySelected, searchType, searchResults, order, isNewSearch, isPaging,
                searchAll, categories, sorting);
    }

    @Override
    public void showNotFound(boolean firstSearch) {
        // With no results, the loading view is hidden; onResultsEmpty does nothing here.
        setLoadingHidden(true);
        onResultsEmpty();
    }

    @Override
    public void onCategoryClicked(SearchFilterValue category) {
        onFilterValueSelected(category);
    }

    @Override
    public void refreshList() {
        // NOP: suggestions are listed on the search screen, not here
    }

    @Override
    public String getSearchText() {
        // Returns empty text until parameters exist.
        return searchParameters != null ? searchParameters.getQuery() : "";
    }

    @Override
    public SearchResultParameters getSearchResultParameters() {
        return getParameters();
    }
}
