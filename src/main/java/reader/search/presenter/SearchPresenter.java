/*
 * Presenter for the search screen. It holds the current query state (query, field, text, selected
 * filter value, searchAll flag), and each search entry point resets that state before calling a
 * SearchRepository method with itself as the listener. The result callbacks all pass through
 * showResults, which stores a SearchResultParameters snapshot and tells the view to show either
 * results or a not-found message. Typed text is debounced by a Timer before suggestions are
 * requested. History is kept newest-first, capped at 20 and saved in SearchHistoryStore. Results
 * restored from URL parameters may arrive before the filters; they are then held in pending fields
 * and applied when onFiltersLoaded runs.
 */
package reader.search.presenter;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.config.SearchHistoryStore;
import app.library.repository.SessionStore;
import app.network.CookieHelper;
import app.prefs.AppPreferences;
import app.search.SearchCountListener;
import app.search.SearchDetailListener;
import app.search.SearchFilterListener;
import app.search.SearchFilteredListener;
import app.search.SearchPageListener;
import app.search.SearchRepository;
import app.search.SearchResultsListener;
import app.search.SearchSuggestListener;
import config.AppConfiguration;
import configuration.SearchScope;
import filters.SavedSearchFilters;
import history.SearchHistoryItem;
import search.ui.RecordsPresenter;
import search.ui.SearchFilterAdapter;
import search.ui.SearchFilterCallbacks;
import search.ui.SuggestPresenter;
import contract.SearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.dao.SearchSuggest;
import velvitro.reader.search.presenter.adapter.SearchHistoryListener;
import velvitro.reader.search.presenter.adapter.SearchHistoryRecyclerAdapter;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

public class SearchPresenter
        implements SearchFilterCallbacks, SearchHistoryListener, SearchDetailListener,
        SearchFilterListener, SearchSuggestListener, SearchFilteredListener,
        SearchResultsListener, SearchPageListener {

    private final SearchView view;
    private final SearchRepository searchApi;
    /**
     * Taken from the multi-library setting; it is passed to showNotFound only for empty results
     * that are not paging.
     */
    private final boolean emptyResultsFlag;
    /**
     * Rebuilt on every showResults call, even for empty results; it stays null until the first
     * result callback.
     */
    private SearchResultParameters resultParameters;
    private String currentQuery = "";
    private String currentField = "";
    private String currentText = "";
    private String lastQuery = "";
    private SearchFilter selectedFilter = null;
    private SearchFilterValue selectedFilterValue;

    /**
     * Replaced on every keystroke by scheduleSearch, because a cancelled Timer cannot schedule new
     * tasks.
     */
    private Timer timer;
    private List<SearchFilter> filters = new ArrayList<>();
    /**
     * Filter keys kept out of visibleFilters; the codes of listas_ls are merged into the format
     * filter as a LISTAS value instead.
     */
    protected final List<String> keptFacets = Arrays.asList("availability_facet_ss", "ppu_facet_ss", "listas_ls");
    private final List<SearchFilter> visibleFilters = new ArrayList<>();

    /**
     * Filled by onFilterResults or restoreFacets and passed to the SearchFilterAdapter when
     * getFacetPresenter first creates it. restoreFacets assigns a new list here, so an adapter
     * created before that call holds the earlier list object.
     */
    private List<SearchFilter> facetList = new ArrayList<>();
    /**
     * Refilled in place by onSuggestions and cleared after a suggestion is clicked;
     * onSuggestClicked indexes into it by position.
     */
    private final List<SearchSuggest> suggestions = new ArrayList<>();

    private String lastSearchTerm = "";
    /**
     * Scope string passed with every suggestion request; it is set only by restoreSearch.
     */
    private String searchScope = "";
    /**
     * Facet string from the last onFilterResults or restoreFacets; RecordsPresenter receives it
     * only once, when it is created.
     */
    private String facetsParam = "";
    /**
     * Key left out of visibleFilters; it is assigned only from saved filters in restoreFacets.
     */
    private String excludedFacet = "";

    private final AppPreferences searchStore = q10.ServiceLocator.lazy(AppPreferences.class).getValue();
    private final AppConfiguration settings = q10.ServiceLocator.lazy(SessionStore.class).getValue().getAppConfiguration();
    private final SearchHistoryStore historyStore = q10.ServiceLocator.lazy(SearchHistoryStore.class).getValue();

    private List<SearchHistoryItem> historyItems = new ArrayList<>();
    private SearchFilterAdapter facetPresenter;
    private SearchHistoryRecyclerAdapter historyAdapter;
    private RecordsPresenter recordsPresenter;
    private boolean searchAll = false;

    public SearchPresenter(SearchView view) {
        this.view = view;
        this.timer = new Timer();
        searchApi = new SearchRepository();
        emptyResultsFlag = settings.isMultiLibrary();
        loadLibraryName(settings);
        // Loads history before any adapter exists, so getHistoryAdapter later wraps the list
        // loaded here.
        loadHistory();
    }

    /**
     * Muestra los resultados de la búsqueda
     */
    private void showResults(SearchResults searchResults, boolean isNewSearch, boolean isPaging,
                             Map<SearchFilter, SearchFilterValue> selectedFacets, Pair<String, String> sorting) {
        resultParameters = new SearchResultParameters(
                currentQuery,
                currentField,
                selectedFilterValue,
                currentText,
                selectedFacets,
                searchResults,
                selectedFilter,
                lastSearchTerm,
                isNewSearch,
                isPaging,
                searchAll,
                sorting);

        // Results go to the view only when at least one id came back. An empty page during paging
        // calls showNotFound(false), while an empty new search passes emptyResultsFlag.
        if (searchResults != null && searchResults.getIds().length != 0)
            view.onSearchResults(currentQuery, currentField, selectedFilterValue, currentText, searchResults,
                    selectedFilter, isNewSearch, isPaging, searchAll, selectedFacets,
                    sorting);
        else if (isPaging)
            view.showNotFound(false);
        else view.showNotFound(emptyResultsFlag);
    }


    /**
     * Consulta el nombre de la biblioteca para mostrarlo en la pantalla de búsqueda
     */
    private void loadLibraryName(AppConfiguration settings) {
        // The section opens only when a library name is configured; a null name is replaced by an
        // empty string.
        if (settings.hasLibraryName()) {
            String name = settings.getLibraryName();
            if (name == null) {
                name = "";
            }
            view.openSection(name);
        }
    }

    /**
     * Debounces suggestions: each call cancels the pending request and schedules a new one 500 ms
     * ahead. Typing "c", "ca", "cat" quickly therefore sends only "cat". The request runs on the
     * Timer's thread, not the main thread.
     */
    private void scheduleSearch(final String query) {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                searchApi.loadSuggestions(query, searchScope, SearchPresenter.this);
            }
        }, new Date(System.currentTimeMillis() + 500));
    }

    private void resetView() {
        // quitar mensaje de error cuando hay facetas
        view.hideLoading();

        // mostrar filtros si tenemos los datos
        view.showRecordsPager();
    }

    private void applySuggest(SearchSuggest suggest) {
        // A suggestion without a hint runs a search in this presenter; one with a hint asks the
        // view to open results for the hint text.
        if (suggest.getHint() == null || suggest.getHint().isEmpty())
            searchSuggest(suggest);
        else view.openSearchResults(suggest.getHint());
    }

    /**
     * Splits a query string into decoded key/value pairs; for example
     * "query=title:dune&order=year:desc" gives query → "title:dune" and order → "year:desc". A
     * pair whose decoding throws is logged and skipped, and a later duplicate key overwrites an
     * earlier one.
     */
    private static Map<String, String> parseQuery(String params) {
        String[] pairs = params.split("&");
        Map<String, String> query_pairs = new HashMap<>();
        for (String pair : pairs) {
            // A pair with no "=" or an empty value yields a one-element array and is stored with
            // an empty value. A value containing "=" keeps only the part before the second "=".
            String[] keyval = pair.split("=");
            try {
                query_pairs.put(URLDecoder.decode(keyval[0], "UTF-8"),
                        URLDecoder.decode(keyval.length > 1 ? keyval[1] : "", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return query_pairs;
    }

    private void applyFacets(SearchResults searchResults, List<String> fFacets, String sortField, String sortOrder) {
        // Keyed by filter, so each filter keeps one value; if several facet strings hit the same
        // filter, the last match wins.
        Map<SearchFilter, SearchFilterValue> selectedFacets = new HashMap<>();
        for (String fFaceta : fFacets) {
            for (SearchFilter filter : filters) {
                // Each facet string is read as key:"code", quotes stripped; for example
                // format_facet_ss:"ebook" matches key format_facet_ss and code ebook. Once the key
                // matches, the string must contain a colon for the [1] lookup below.
                if (Objects.equals(fFaceta.split(":")[0].replaceAll("\"", ""), filter.getKey())) {
                    for (SearchFilterValue filterValue : filter.getValues()) {
                        if (Objects.equals(fFaceta.split(":")[1].replaceAll("\"", ""), filterValue.getCode())) {
                            // The selected flag is set true only for entries of format_facet_ss;
                            // matched values from other filters get false, though they still enter
                            // the map.
                            filterValue.setSelected(fFaceta.contains("format_facet_ss"));
                            selectedFacets.put(filter, filterValue);
                        }
                    }
                }
            }
        }

        // inicializar valor seleccionado
        if (currentQuery.isEmpty() && selectedFacets.size() > 0)
            selectedFilterValue = selectedFacets.values().iterator().next();

        showResults(searchResults, false, false,
                selectedFacets, new Pair<>(sortField, sortOrder));
    }

    private void searchSuggest(SearchSuggest suggest) {
        String prefixQuery = "";
        // The label is wrapped in double quotes so it is searched as a phrase; searchWithPrefix
        // later stores this same quoted text again.
        currentQuery = "\"" + suggest.getLabel() + "\"";
        currentField = "";
        currentText = "";
        selectedFilterValue = null;

        view.startLoading();

        // Author and subject suggestions get a field prefix; any other field keeps an empty
        // prefix, which searchWithPrefix turns into allfields_txt:.
        if (suggest.getField().equalsIgnoreCase("fndPartAuthor_ss")) {
            prefixQuery = "author:";
        } else if (suggest.getField().equalsIgnoreCase("fndPartSubject_ss"))
            prefixQuery = "subject:";

        searchWithPrefix(currentQuery, prefixQuery);
    }

    /**
     * Rebuilds visibleFilters from filters. Order matters: listas_ls is merged only if
     * format_facet_ss came earlier in the list. For [format, listas] a LISTAS value holding the
     * list codes and filter.size() is added to the format filter; for [listas, format] nothing is
     * added.
     */
    private void buildFilters() {
        int formatIndex = -1;
        visibleFilters.clear();
        for (SearchFilter filter : filters) {
            if (!keptFacets.contains(filter.getKey()) &&
                    !excludedFacet.equals(filter.getKey())) {
                // visibleFilters is cleared first, so each onFiltersLoaded call rebuilds it.
                visibleFilters.add(filter);
                if (filter.getKey().equals("format_facet_ss"))
                    formatIndex = visibleFilters.indexOf(filter);
            } else {
                if (filter.getKey().equals("listas_ls")) {
                    if (formatIndex >= 0) {
                        List<String> list = new ArrayList<>();
                        for (final SearchFilterValue value : filter.getValues())
                            list.add(value.getCode());

                        if (list.size() > 0)
                            visibleFilters.get(formatIndex).addValue(
                                    new SearchFilterValue("LISTAS", filter.size(), list));
                    }
                }
            }
        }
    }

    /**
     * Empties the in-memory list and the persistent store, then asks the view to redraw.
     */
    private void clearHistory() {
        historyItems.clear();
        historyStore.clear();
        view.refreshSearchHistory();
    }

    public SearchFilterAdapter getFacetPresenter() {
        // Created once and reused; later changes reach it only through the facetList object it was
        // given.
        if (facetPresenter == null) {
            facetPresenter = new SearchFilterAdapter(facetList, this);
        }

        return facetPresenter;
    }

    public SearchHistoryRecyclerAdapter getHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryRecyclerAdapter(historyItems, this);
        }

        return historyAdapter;
    }

    /**
     * Creates a new SuggestPresenter on every call; the search methods below use it only to obtain
     * a Context.
     */
    public SuggestPresenter createSuggestPresenter() {
        Context context = q10.ServiceLocator.lazy(Context.class).getValue();
        SuggestPresenter suggestPresenter = new SuggestPresenter(context, 0);
        suggestPresenter.setSuggestions(suggestions);
        return suggestPresenter;
    }

    public RecordsPresenter getRecordsPresenter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        // Created once; it receives visibleFilters, which buildFilters updates in place rather
        // than reassigning.
        if (recordsPresenter == null) {
            recordsPresenter = new RecordsPresenter(fragmentManager, lifecycle, visibleFilters,
                    getFacetPresenter(), facetsParam, this);
        }

        return recordsPresenter;
    }

    public boolean hasHistory() {
        return historyItems.size() > 0;
    }

    public void loadHistory() {
        // Replaces the list reference; an adapter created before this call keeps the previous
        // list.
        historyItems = historyStore.getAll();
    }

    /**
     * The label becomes the displayed query while the text is what gets searched by relevance; a
     * null text becomes the string "null" through String.valueOf.
     */
    public void searchWithLabel(String text, String label) {
        currentQuery = label;
        currentField = "";
        selectedFilterValue = null;
        currentText = String.valueOf(text);
        searchAll = false;

        view.startLoading();

        // búsqueda por relevancia
        searchApi.searchByRelevance(
                currentText, this, createSuggestPresenter().getContext());
    }

    public void onConnectivityChanged(boolean available) {
        // When online, filters are requested and onFiltersLoaded later calls onSearchDataLoaded;
        // when offline, the view is told at once that loading is done.
        if (available) {
            searchApi.loadFilters(this);
        } else view.onSearchDataLoaded();
    }

    /**
     * Clears all query state; unlike searchAdvanced it leaves searchAll false, and that flag is
     * copied into the result parameters.
     */
    public void searchBasic() {
        lastQuery = "";
        currentField = "";
        currentText = "";
        currentQuery = "";
        selectedFilterValue = null;
        searchAll = false;

        view.startLoading();

        searchApi.searchAll(this,
                createSuggestPresenter().getContext());
    }

    public void searchAdvanced() {
        lastQuery = "";
        currentField = "";
        currentText = "";
        currentQuery = "";
        selectedFilterValue = null;
        // Marks the search as searchAll, which showResults forwards to the view and to the stored
        // parameters.
        searchAll = true;

        view.startLoading();

        searchApi.searchEmpty(this,
                createSuggestPresenter().getContext());
    }

    public void refreshFilters() {
        if (facetPresenter != null)
            facetPresenter.resetSelection();
    }

    public void onQueryTextChanged(String text) {
        scheduleSearch(text);
    }

    public void onSuggestClicked(int position) {
        // The clicked label goes into history before the search runs, and the suggestion list is
        // cleared afterwards.
        SearchSuggest suggestion = suggestions.get(position);
        addToHistory(suggestion.getLabel());
        applySuggest(suggestion);
        suggestions.clear();
    }

    /**
     * Looks for a filter value whose code equals value, ignoring case. When label equals
     * collection, only coleccion_facet_ss is searched; otherwise every filter is. The first match
     * hands over to onFilterChanged. With no match, materia_facet_ss: searches by query with the
     * label prepended, and any other label is used as a text prefix (null becomes allfields_txt:).
     */
    public void searchFacet(String value, String label, String collection) {
        if (currentQuery.isEmpty())
            currentQuery = value;

        if (label != null && label.equals(collection)) {
            for (SearchFilter filter : filters)
                if (filter.getKey().equals("coleccion_facet_ss"))
                    for (SearchFilterValue filterValue : filter.getValues())
                        if (filterValue.getCode().equalsIgnoreCase(value)) {
                            onFilterChanged(filter, filter.getValues().indexOf(filterValue));
                            return;
                        }
        } else {
            for (SearchFilter filter : filters) {
                for (SearchFilterValue filterValue : filter.getValues()) {
                    if (filterValue.getCode().equalsIgnoreCase(value)) {
                        onFilterChanged(filter, filter.getValues().indexOf(filterValue));
                        return;
                    }
                }
            }
        }

        if (label != null && label.equals("materia_facet_ss:")) {
            searchApi.searchByQuery(label.concat(value), this, createSuggestPresenter().getContext());
        } else searchWithPrefix(value, label == null ? "" : label);
    }

    /**
     * Null queries are ignored. Newlines are stripped only from the stored currentQuery; the
     * request sends the raw query. For example, prefix "" and query "dune" send
     * "allfields_txt:dune".
     */
    public void searchWithPrefix(String query, String prefix) {
        if (query == null) return;

        addToHistory(query);

        currentQuery = query.replace("\n", "");
        currentField = "";
        currentText = "";
        selectedFilterValue = null;
        searchAll = false;

        view.startLoading();

        if (prefix.equalsIgnoreCase(""))
            prefix = "allfields_txt:";

        // búsqueda por texto
        searchApi.searchWithText(prefix.concat(query), this, createSuggestPresenter().getContext());
    }

    /**
     * The group is stored in lastQuery and sent to the repository; the query is only stored for
     * display in the results.
     */
    public void searchByGroup(String group, String query) {
        currentQuery = query;
        currentField = "";
        selectedFilterValue = null;
        currentText = "";
        searchAll = false;
        lastQuery = group;

        view.startLoading();

        searchApi.searchRecords(lastQuery, this, createSuggestPresenter().getContext());
    }

    public void restoreSearch(String text, String scope) {
        lastSearchTerm = text;
        searchScope = scope;

        // With an empty search box the loading indicator is hidden; otherwise suggestions for the
        // current box text are requested with the restored scope.
        if (view.getSearchText().isEmpty())
            view.hideLoading();
        else searchApi.loadSuggestions(view.getSearchText(), searchScope, this);
    }

    public void restoreFromUrl(String url) {
        Map<String, String> urlParams = parseQuery(url);
        searchFromParams(urlParams);
    }

    public void removeHistoryItem(SearchHistoryItem value) {
        historyItems.remove(value);
        historyStore.remove(value);
    }

    @Override
    public void onError(String message) {
        // Without a connection the view shows its progress state rather than the message text.
        if (!CookieHelper.hasInternetConnection())
            view.showProgress();
        else view.showMessage(message);
    }

    @Override
    public void onHistoryEmpty() {
        clearHistory();
    }

    /**
     * Trims and strips double quotes, so "  \"dune\" " is stored as dune. Any equal item is
     * removed and the new one is put at the top; past 20 entries the oldest is dropped, and the
     * whole list is then saved. Text made only of spaces passes the emptiness check and is stored
     * empty.
     */
    public void addToHistory(String text) {
        if (text.isEmpty()) {
            return;
        }

        String query = text.trim().replace("\"", "");
        SearchHistoryItem item = new SearchHistoryItem(query);

        historyItems.remove(item);
        historyItems.add(0, item);
        if (historyItems.size() > 20)
            historyItems.remove(historyItems.size() - 1);

        if (historyAdapter != null) {
            historyAdapter.addOrMoveToTop(item);
        }
        historyStore.save(historyItems);
    }

    @Override
    public void onFilterResults(String facets, List<SearchFilter> items) {
        // The new facets are also saved through SavedSearchFilters so that restoreFacets can bring
        // them back when the filter list is empty.
        facetList.clear();
        facetsParam = facets;
        facetList.addAll(items);
        new SavedSearchFilters().save(facetsParam, facetList, excludedFacet);
        resetView();
    }

    /**
     * Reads facets (split on ";"), query and order. query keeps only the part between its first
     * and second colon, so "title:dune" gives "dune" and it must contain a colon; order must be
     * "field:direction". The request asks for the first 24 results, and the raw parameter strings
     * are sent unchanged.
     */
    public void searchFromParams(Map<String, String> params) {
        List<String> fFacets = new ArrayList<>();
        currentQuery = "";
        currentField = "";

        if (params.containsKey("facets"))
            fFacets = Arrays.asList(params.get("facets").split(";"));

        if (params.containsKey("query")) {
            String queryText = params.get("query");
            currentQuery = queryText.split(":")[1];
        }

        String sortField = "";
        String sortOrder = "";
        String orderText = params.get("order");
        if (orderText != null) {
            sortField = orderText.split(":")[0];
            sortOrder = orderText.split(":")[1];
        }

        List<String> finalFFacets = fFacets;
        String finalSortField = sortField;
        String finalSortOrder = sortOrder;
        searchApi.searchAdvanced(0, 24, params.get("order"), params.get("facets"),
                params.get("query"), null, true, new SearchCountListener() {
                    @Override
                    public void onError(String message) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onCountResults(SearchResults searchResults) {
                        // The full filter list is stored in AppPreferences before any facets are
                        // applied.
                        searchStore.setCurrentFilterList(searchResults.getFilters());
                        // If filters have not loaded yet, the results and facet/sort values are
                        // held until onFiltersLoaded applies them.
                        if (filters.size() > 0) {
                            applyFacets(searchResults, finalFFacets, finalSortField, finalSortOrder);
                        } else {
                            SearchPresenter.this.lastResults = searchResults;
                            pendingFacets = finalFFacets;
                            pendingSortField = finalSortField;
                            pendingSortOrder = finalSortOrder;
                        }
                    }
                });
    }

    /**
     * Pending state from searchFromParams; it is set only when the results come back before any
     * filters, and it is cleared once onFiltersLoaded has applied it.
     */
    private SearchResults lastResults;
    private List<String> pendingFacets;
    private String pendingSortField;
    private String pendingSortOrder;


    @Override
    public void onFilteredResults(SearchResults searchResults) {
        showResults(searchResults, false, false,
                null, new Pair<>("", ""));
    }

    @Override
    public void onResults(SearchResults searchResults) {
        showResults(searchResults, true, false,
                null, new Pair<>("", ""));
    }

    @Override
    public void onDetailResults(SearchResults searchResults) {
        // Stores the full filter list before truncateFilters shortens the one that is displayed.
        searchStore.setCurrentFilterList(searchResults.getFilters());
        searchResults.truncateFilters();
        showResults(searchResults, false, false,
                null, new Pair<>("", ""));
    }

    public Boolean isLibraryScope() {
        // Missing settings or a missing scope both count as library scope; the local searchScope
        // hides the field of the same name.
        if (settings == null) return true;
        String searchScope = settings.getScopeSettings().getScope();
        if (searchScope == null) return true;
        return searchScope.equals(SearchScope.DEFAULT.toString()) ||
                searchScope.equals(SearchScope.LIBRARY.toString());
    }

    @Override
    public void onSuggestions(List<SearchSuggest> items) {
        suggestions.clear();
        suggestions.addAll(items);
        view.refreshList();
    }

    public void restoreFacets() {
        SavedSearchFilters filterRestorer = new SavedSearchFilters();
        // Saved filters are restored only when both the saved facet string and the filter list are
        // present; otherwise current values stay.
        if (filterRestorer.getFacets() != null && !filterRestorer.getFacets().isEmpty() &&
                filterRestorer.getFilters() != null) {
            facetList = new ArrayList<>();
            facetList.addAll(filterRestorer.getFilters());
            facetsParam = filterRestorer.getFacets();
            excludedFacet = filterRestorer.getExcludedFacet();
        }
    }

    @Override
    public void onPageResults(SearchResults searchResults) {
        showResults(searchResults, false, true,
                null, new Pair<>("", ""));
    }

    @Override
    public void onItemSearched(SearchHistoryItem item) {
        searchWithPrefix(item.getQuery(), "");
    }

    /**
     * Order matters: saved facets are restored only when facetList is empty, buildFilters runs on
     * the new filters, and then any parked URL results are applied once and cleared.
     */
    @Override
    public void onFiltersLoaded(List<SearchFilter> filters) {
        this.filters = filters;
        if (facetList == null || facetList.size() == 0) {
            this.restoreFacets();
        }

        buildFilters();

        view.onSearchDataLoaded();

        if (lastResults != null) {
            applyFacets(lastResults, pendingFacets, pendingSortField, pendingSortOrder);

            lastResults = null;
            pendingFacets = null;
            pendingSortOrder = pendingSortField = null;
        }
    }


    @Override
    public void onItemDeleted(SearchHistoryItem item) {
        removeHistoryItem(item);
    }

    /**
     * A negative position selects the whole filter: its label becomes the query and a synthetic
     * value is made with count -1 and the label as its only code. Author and collection keys run a
     * prefixed text search, which resets currentField and selectedFilterValue again; only the
     * searchByFilter branch keeps the values set here.
     */
    @Override
    public void onFilterChanged(SearchFilter filter, int position) {
        selectedFilter = null;
        String prefix = "";
        currentQuery = position < 0 ? filter.getLabel() : filter.getValueLabel(position);
        currentField = filter.getKey();
        currentText = "";

        selectedFilterValue = (position < 0) ?
                new SearchFilterValue(currentQuery, -1, Collections.singletonList(currentQuery)) :
                filter.getValues().get(position);

        view.startLoading();

        if (filter.getKey().contains("autor_facet")) {
            prefix = "author:";

            // búsqueda por texto
            searchWithPrefix(selectedFilterValue.getCode(), prefix);
        } else if (filter.getKey().contains("coleccion_facet_ss")) {
            prefix = "series2:";

            // búsqueda por texto
            searchWithPrefix(selectedFilterValue.getCode(), prefix);
        } else
            searchApi.searchByFilter(currentField, selectedFilterValue,
                    this, createSuggestPresenter().getContext());
    }

    @Override
    public void onFilterValueChanged(SearchFilter filter, SearchFilterValue value) {
        // The synthetic LISTAS value built in buildFilters opens a category in the view instead of
        // running a search.
        if (value.getCode().equals("LISTAS")) {
            view.onCategoryClicked(value);
        } else {
            view.startLoading();

            currentQuery = "";
            currentField = "";
            selectedFilterValue = value;
            selectedFilter = filter;

            searchApi.searchByField(filter.getKey(), value.getCode(),
                    this, createSuggestPresenter().getContext());
        }
    }

    public void resetSearch() {
        // historyAdapter must already exist through getHistoryAdapter, since it is dereferenced
        // without a check.
        historyAdapter.clearHistory();
        clearHistory();
    }

    public SearchResultParameters getResultParameters() {
        return resultParameters;
    }
}
