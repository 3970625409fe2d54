package contract;

import android.util.Pair;

import java.util.Map;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/**
 * The search screen as its presenter (SearchPresenter) drives it: loading, the result pages and
 * filters, suggestions, history, the library's name, errors and the search's parameters.
 */
public interface SearchView {

    void startLoading();

    void hideLoading();

    /** The filters have loaded (or cannot): the loading ends and the result pages show. */
    void onSearchDataLoaded();

    void showRecordsPager();

    void refreshSearchHistory();

    void showMessage(String message);

    /** No connection: the disconnection view shows. */
    void showProgress();

    /** A suggestion with a hint opens the result list for that text. */
    void openSearchResults(String query);

    /** The library's name, shown on the learning experiences entry. */
    void openSection(String libraryName);

    void onSearchResults(String searchText, String filter, SearchFilterValue categorySelected,
                         String searchType, SearchResults searchResults, SearchFilter order, boolean isNewSearch,
                         boolean isPaging, boolean searchAll, Map<SearchFilter, SearchFilterValue> categories,
                         Pair<String, String> sorting);

    void showNotFound(boolean firstSearch);

    /** The lists entry of the filters opens the user lists of that value. */
    void onCategoryClicked(SearchFilterValue category);

    /** The suggestions for the text typed are ready. */
    void refreshList();

    String getSearchText();

    SearchResultParameters getSearchResultParameters();
}
