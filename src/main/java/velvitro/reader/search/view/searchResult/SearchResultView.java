package velvitro.reader.search.view.searchResult;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

import reader.search.presenter.SearchResultsPresenter;

/**
 * The search results screen as its presenter drives it: the search it shows, paging, filters,
 * sort order, errors and the record a member opens.
 */
public interface SearchResultView {

    /**
     * Receives the sort field and order the member picks.
     */
    interface SortOrderListener {
        void onSortSelected(String field, String order);
    }

    /**
     * The side list of a search's facets (filters) and their values.
     */
    interface FacetsListener {
        void setFacetsLoading(boolean loading);

        void showFacets(String title, RecyclerView.Adapter adapter, int selectedPosition);
    }

    /**
     * The list of results: its loading state and the badge that tells filters are applied.
     */
    interface ResultsStateView {
        void setLoadingState(boolean loading, boolean firstPage);

        void showFilterBadge(boolean visible);
    }

    void onSearchTitleChanged(String title);

    void onSuggestionSelected(String suggestion);

    void openRecord(Record record);

    String getScreenName();

    void showNoInternetMessage();

    void showErrorMessage(String message);

    void onRetry();

    SearchResultsPresenter getPresenter();

    void onNetworkError();

    void selectSuggestions(boolean newSearch);

    void applySearch(String text, String language, SearchFilterValue searchFilterValue, String searchField,
                     SearchResults searchResults, SearchFilter searchFilter, boolean simple, boolean searchExpand,
                     boolean onlyLE, Map<SearchFilter, SearchFilterValue> updatedFiltersMap,
                     Pair<String, String> sortOrder);

    void loadResults();

    void setPageIndex(int index);

    void onResultsEmpty();

    void selectFilter(int index);

    FacetsListener getFacetsListener();

    void onSearchCleared();

    ResultsStateView getStateView();

    void reset();

    void onLoadingStarted();

    void onLoadingFinished();

    void setFilterValues(List<String> filterValues);

    void selectSortOrder(Pair<String, String> sortOrder);

    void setParameters(SearchResultParameters parameters);

    SearchResultParameters getParameters();

    void onFilterValueSelected(SearchFilterValue selectedFilterValue);
}
