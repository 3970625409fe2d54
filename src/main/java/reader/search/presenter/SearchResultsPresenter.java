/*
 * Drives the search-results screen. It starts from the SearchResultParameters handed over from the
 * search screen and fills the results and filter adapters from the first page. Any later change to
 * filters, sort order, availability or page rebuilds a facet and sort query in runSearch and calls
 * searchAdvanced with itself as the listener. onCountResults then replaces or appends records and
 * updates counts. The page, appending and lastPage fields together decide whether a result list
 * replaces or extends the shown records and whether more pages are requested.
 */
package reader.search.presenter;

import app.library.repository.SessionStore;
import app.network.CookieHelper;
import app.prefs.AppPreferences;
import app.reader.storage.AppUtils;
import app.search.SearchCountListener;
import app.search.SearchRepository;
import config.AppConfiguration;
import configuration.ThemeCategory;
import configuration.ThemeConfiguration;
import search.ui.SearchFilterCallbacks;
import search.ui.SearchFilterValuesAdapter;
import search.ui.SearchFiltersAdapter;
import search.ui.SearchResultsAdapter;
import search.ui.SearchResultsFacetsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.SearchResultView;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

public class SearchResultsPresenter implements SearchFilterCallbacks.RecordClickListener, SearchCountListener,
        SearchResultView.SortOrderListener, SearchFilterCallbacks.FilterActionListener {

    private SearchResultsAdapter resultsListPresenter;
    private SearchFiltersAdapter facetPresenter;
    private SearchFiltersAdapter themePresenter;

    /**
     * Starts true, so every search made before setAvailableOnly(false) includes the availability
     * facet.
     */
    private boolean availableOnly = true;
    private String sortField = "";
    private String sortOrder = "";
    /**
     * True when a response held fewer ids than pageSize; for example, with pageSize 20 and 13 ids
     * it blocks further loadNextPage calls.
     */
    private boolean lastPage = false;
    /**
     * True only while loading a further page; it tells setResults to append rather than replace.
     */
    private boolean appending;
    private int page = 0;

    private final SearchResultView view;
    private final SearchResultParameters params;
    private final AppPreferences preferences = q10.ServiceLocator.lazy(AppPreferences.class).getValue();
    private final SearchRepository searchApi;
    private final AppConfiguration settings;
    private final boolean multiLibrary;
    private final int pageSize;

    public SearchResultsPresenter(SearchResultView view, SearchResultParameters params) {
        this.view = view;
        this.params = params;
        this.searchApi = new SearchRepository();
        settings = q10.ServiceLocator.lazy(SessionStore.class).getValue().getAppConfiguration();
        multiLibrary = settings.isMultiLibrary();

        // The view's sort selector is set from the incoming pair, but sortField stays empty until
        // onSortSelected, so searches use relevance until then.
        if (!params.getPair().first.isEmpty())
            view.selectSortOrder(params.getPair());
        this.pageSize = AppUtils.getLargePadding();

        setupFacets();
    }

    /**
     * Does nothing when the view has no parameters. Results get the multi-library flag only when
     * the search did not come from the library, and the adapters are created once and then reused.
     */
    private void setupFacets() {
        if (view.getParameters() != null) {
            lastPage = view.getParameters().getResults().getIds().length < pageSize;
            if (resultsListPresenter == null) {
                resultsListPresenter = new SearchResultsAdapter(this);
            }

            if (isSearchFromLibrary()) {
                resultsListPresenter.setResults(view.getParameters().getResults(), appending, false);
            } else {
                resultsListPresenter.setResults(view.getParameters().getResults(), appending, multiLibrary);
            }

            // The query is used as the filter search term only when scope and sortBy are both
            // empty; a filter value given without a filter overrides it with that value's code.
            String searchTerm = view.getParameters().getScope().isEmpty() && view.getParameters().getSortBy().isEmpty() ?
                    view.getParameters().getQuery() : "";

            if (view.getParameters().getFilter() == null && view.getParameters().getFilterValue() != null)
                searchTerm = view.getParameters().getFilterValue().getCode();

            // preparar el presentador de facetas
            if (facetPresenter == null) {
                facetPresenter = new SearchFiltersAdapter(searchTerm, this, false,
                        false, view.getParameters().getFiltersApplied());
            }

            // selecciona el filtro / valor aplicado
            if (params.getFilter() != null && params.getFilterValue() != null)
                facetPresenter.selectValue(params.getFilter(), params.getFilterValue());

            if (view.getParameters() != null && view.getParameters().getResults() != null &&
                    view.getParameters().getResults().getFilters() != null)
                facetPresenter.setFilters(view.getParameters().getResults().getFilters());

            // Selected filter labels from the adapter are forwarded to the view.
            facetPresenter.setCallbacks(this::pushFacets);
        }
    }

    private void pushFacets(List<String> filterAdapters) {
        view.setFilterValues(filterAdapters);
    }

    /**
     * Muestra el contador con el número de filtros seleccionados
     */
    private void updateCount() {
        view.getStateView().showFilterBadge(
                getFacetState().getSelectedCount() > 0);
    }

    private void runSearch() {
        if (view.getFacetsListener() != null)
            view.getFacetsListener().setFacetsLoading(false);

        // Builds the facet string from the selected filters' first value labels; for example
        // format_facet_ss with "ebook" plus availability gives
        // format_facet_ss:"ebook";availability_facet_ss:"Disponible";.
        String searchTerm = params.getSortBy().isEmpty() && params.getScope().isEmpty() ?
                params.getQuery() : "";

        // obtiene los filtros seleccionados
        String selectedFacets = "";
        for (SearchFilter filter : facetPresenter.buildSelectedFilters()) {
            String filterText = filter.getKey().concat(
                    ":\"").concat(filter.getValueLabel(0));
            selectedFacets = selectedFacets.concat(filterText).concat("\";");
        }

        // The availability facet is added when availableOnly is true, and the flag is also passed
        // separately to the repository.
        if (availableOnly) {
            final String filterText = "availability_facet_ss" +
                    ":\"Disponible\"";
            selectedFacets = selectedFacets.concat(filterText).concat(";");
        }

        // The sort becomes "relevance:desc" when no field is chosen; otherwise it is field:order,
        // for example "title:asc".
        searchApi.searchAdvanced(page, pageSize, sortField.isEmpty() ? "relevance:desc" :
                        sortField.concat(":").concat(sortOrder), selectedFacets, searchTerm,
                view.getParameters(), availableOnly, this);
    }

    /**
     * Returns to the first page and empties the shown records before a replacing search.
     */
    private void resetPaging() {
        page = 0;
        appending = false;
        view.getStateView().setLoadingState(false, true);
        resultsListPresenter.clearRecords();
    }

    /**
     * Muestra el número total de resultados
     *
     * @param count número total de resultados
     */
    public void showCount(int count) {
        view.setPageIndex(count);
        view.getStateView().setLoadingState(true, true);
    }

    @Override
    public void onError(String message) {
        view.getFacetsListener().setFacetsLoading(true);
        if (!CookieHelper.hasInternetConnection()) {
            view.showNoInternetMessage();
        } else view.showErrorMessage(message);
    }

    @Override
    public synchronized void onCountResults(SearchResults searchResults) {
        preferences.setCurrentFilterList(searchResults.getFilters());
        searchResults.truncateFilters();
        updateCount();

        resultsListPresenter.setResults(searchResults, appending, multiLibrary);
        if (searchResults.getFilters().size() > 0)
            facetPresenter.setFilters(searchResults.getFilters());

        lastPage = searchResults.getIds().length < pageSize;
        view.reset();
        showCount(searchResults.getTotal());
    }

    @Override
    public void onFiltersChanged(int count) {
        // Records are not cleared here; with appending false the next setResults replaces them.
        page = 0;
        appending = false;
        runSearch();
        view.selectFilter(count);
    }

    @Override
    public void onSortSelected(String field, String order) {
        sortField = field;
        sortOrder = order;
        resetPaging();
        runSearch();
    }

    @Override
    public void onFilterExpanded(String key, SearchFilterValuesAdapter searchFiltersValuesAdapter,
                                 int position) {
        view.getFacetsListener().showFacets(key, searchFiltersValuesAdapter, position);
    }

    /**
     * Runs only when more pages remain and the requested page is beyond the current one; asking
     * for page 2 after page 1 appends, and asking for page 1 again is ignored.
     */
    public void loadNextPage(int page) {
        if (!lastPage && this.page < page) {
            if (page != 0)
                view.getStateView().setLoadingState(false, false);
            this.page = page;

            appending = true;
            runSearch();
        }
    }

    @Override
    public void onRecordClicked(Record record) {
        view.openRecord(record);
    }

    @Override
    public void onThemeFilterExpanded(String key, SearchFilterValuesAdapter valuesAdapter, int position) {
        // obtiene los valores
        List<SearchFilterValue> values = valuesAdapter.getDisplayedValues();

        // agrupa por temática
        final ThemeConfiguration categories = settings.getThemeConfiguration();
        // Built only on the first expansion, from the values shown then; later expansions reuse it
        // and swap in only the values adapter.
        if (themePresenter == null) {
            themePresenter = new SearchFiltersAdapter(categories.getTitle(), this, false,
                    true, new HashMap<>());

            // crea los filtros asociados a cada valor
            List<SearchFilter> themeFilters = new ArrayList<>();
            for (ThemeCategory category : categories.getCategories()) {
                List<SearchFilterValue> themeValues = new ArrayList<>();
                for (SearchFilterValue value : values) {
                    // Tests each prefix of the code, from its full length down to 1, against the
                    // category's first pattern as " prefix*". Code "FBA" matches a pattern
                    // containing " FB*". A value is added once for each matching prefix, and each
                    // category must have at least one pattern.
                    for (int i = value.getCode().length(); i > 0; i--) {
                        // comprobar prefijos del código de longitud decreciente
                        if (category.getPatterns().get(0).contains(" " +
                                value.getCode().substring(0, i) + "*"))
                            themeValues.add(value);
                    }
                }

                SearchFilterValue[] valueItems = new SearchFilterValue[themeValues.size()];
                for (int i = 0; i < themeValues.size(); i++)
                    valueItems[i] = themeValues.get(i);

                // Categories with no matching values are left out of the theme filters.
                if (valueItems.length > 0) {
                    themeFilters.add(new SearchFilter(category.getName(), "thema_facet_ss", valueItems));
                }
            }

            themePresenter.setFilters(themeFilters);
        }

        themePresenter.setValuesAdapter(valuesAdapter);
        view.getFacetsListener().showFacets(key, themePresenter, position);
    }

    @Override
    public void onAddSuggestClicked() {
        // Passes the view its own current parameters back through setParameters.
        view.setParameters(view.getParameters());
    }

    public SearchResultsFacetsAdapter getFacetState() {
        // Requires facetPresenter, which exists only after setupFacets ran with non-null view
        // parameters.
        return facetPresenter.getFacetsAdapter(false);
    }

    public SearchFiltersAdapter getFacetPresenterRef() {
        return facetPresenter;
    }


    public SearchResultsAdapter getListPresenter() {
        return resultsListPresenter;
    }

    public boolean isOfflineEnabled() {
        return settings.isOfflineEnabled();
    }

    public boolean isRecentSearch() {
        return params.isExact();
    }

    public boolean isSearchFromLibrary() {
        // Library origin is read from the parameters' expanded flag; setupFacets then leaves out
        // the multi-library display.
        return params.isExpanded();
    }

    /**
     * Changing availability restarts from the first page and replaces the list.
     */
    public void setAvailableOnly(boolean available) {
        availableOnly = available;
        resetPaging();
        runSearch();
    }
}
