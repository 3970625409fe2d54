package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import app.reader.storage.AppUtils;

import reader.search.presenter.SearchResultsPresenter;

import search.ui.SearchResultsAdapter;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * The list of a search's results, shown by SearchResultFragment (its parent, the SearchResultView
 * whose presenter runs the search) in its secondary container: the records in a grid, the next
 * page asked for once the last row shows, the filter button (with a badge while filters are
 * applied) that opens the filter panel, and the sort order chosen.
 */
public class SearchResultListFragment extends BaseFragment
        implements SearchResultView.ResultsStateView, SearchResultFilterListFragment.FilterListener {

    private PaginationRecyclerView resultList;
    private View firstPageLoading;
    private View nextPageLoading;
    private View filterBadge;
    private View filterContainer;
    private SearchResultFilterListFragment filterFragment;
    private Pair<String, String> sortOrder;

    public static SearchResultListFragment newInstance() {
        return new SearchResultListFragment();
    }

    private SearchResultsPresenter getPresenter() {
        return ((SearchResultView) getParentFragment()).getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_list, container, false);
        resultList = rootView.findViewById(R.id.search_results_list);
        firstPageLoading = rootView.findViewById(R.id.first_page_loading);
        nextPageLoading = rootView.findViewById(R.id.next_page_loading);
        filterBadge = rootView.findViewById(R.id.filter_badge);
        filterContainer = rootView.findViewById(R.id.filter_container);
        rootView.findViewById(R.id.filter_button).setOnClickListener(v -> showFilters(true));

        resultList.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.isTablet() ? 6 : 3));
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                loadNextPageAtEnd();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter panel is there from the start (the presenter tells it when facets load) and
        // shows over the list when the filter button is pressed.
        filterFragment = SearchResultFilterListFragment.newInstance(this);
        getChildFragmentManager().beginTransaction().replace(R.id.filter_container, filterFragment)
                .hide(filterFragment).commitNow();
        showFilters(false);
        bindResults();
        if (sortOrder != null) {
            getPresenter().onSortSelected(sortOrder.first, sortOrder.second);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) bindResults();
    }

    /** The list shows the adapter of the parent's current presenter (a new search makes a new one). */
    private void bindResults() {
        SearchResultsAdapter adapter = getPresenter().getListPresenter();
        if (resultList != null && resultList.getAdapter() != adapter) {
            resultList.setAdapter(adapter);
        }
    }

    /** Once the last row is on screen, the page that follows the records listed is asked for. */
    private void loadNextPageAtEnd() {
        GridLayoutManager layoutManager = (GridLayoutManager) resultList.getLayoutManager();
        RecyclerView.Adapter adapter = resultList.getAdapter();
        if (layoutManager != null && adapter != null && adapter.getItemCount() > 0
                && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            getPresenter().loadNextPage(adapter.getItemCount());
        }
    }

    private void showFilters(boolean visible) {
        filterContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (filterFragment != null && filterFragment.isAdded()) {
            if (visible) {
                getChildFragmentManager().beginTransaction().show(filterFragment).commitNow();
                filterFragment.reload();
            } else {
                getChildFragmentManager().beginTransaction().hide(filterFragment).commitNow();
            }
        }
    }

    /** Called by the parent while it has no results to refresh: the list stops loading. */
    public void showLoading(boolean loaded, boolean firstPage) {
        setLoadingState(loaded, firstPage);
    }

    @Override
    public void setLoadingState(boolean loaded, boolean firstPage) {
        if (firstPageLoading != null) {
            firstPageLoading.setVisibility(!loaded && firstPage ? View.VISIBLE : View.GONE);
            nextPageLoading.setVisibility(!loaded && !firstPage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showFilterBadge(boolean visible) {
        if (filterBadge != null) filterBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** New results came: the filter panel leaves its reloading state. */
    public void reset() {
        if (filterFragment != null) filterFragment.setFacetsLoading(true);
    }

    /** The order is applied once the list shows (the presenter that sorts may not be set yet). */
    public void selectSortOrder(Pair<String, String> sortOrder) {
        this.sortOrder = sortOrder;
        if (resultList != null) {
            getPresenter().onSortSelected(sortOrder.first, sortOrder.second);
        }
    }

    public void selectFilter(int index) {
        if (filterFragment != null) filterFragment.selectFilter(index);
    }

    public SearchResultView.FacetsListener getFacetsListener() {
        return filterFragment;
    }

    @Override
    public void onBack() {
        showFilters(false);
    }

    /** The all/available titles choice shows where the library keeps titles for offline use. */
    @Override
    public boolean isShowingAvailable() {
        return getPresenter().isOfflineEnabled();
    }

    @Override
    public RecyclerView.Adapter getFacetsAdapter() {
        return getPresenter().getFacetPresenterRef();
    }

    @Override
    public void setShowAllTitles(boolean showAll) {
        getPresenter().setAvailableOnly(!showAll);
    }

    @Override
    public void onClearFilters() {
        getPresenter().getFacetPresenterRef().clearAll();
    }
}
