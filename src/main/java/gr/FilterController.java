/*
 * Runs the suggest-purchase search against the suggestion service and fills the results and filter
 * adapters. Every search goes through search(): a first page resets paging, then it uses the
 * collections request when collections is set and the text request otherwise. onResults moves the
 * offset on, marks the last page and, for each record, asks for its suggestion count and its
 * library check. The member's suggestions are loaded into suggestedRecords at construction; the
 * rows read that list and suggestPurchase changes it. Every answer is handled on the main thread.
 */
package gr;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.library.repository.SessionStore;
import app.network.RetrofitProvider;
import app.reader.storage.AppUtils;
import app.suggest.DigitalFormatFilter;
import app.suggest.SuggestPurchaseAdapter;
import di.ServiceLocator;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import search.ui.SearchFilterCallbacks;
import search.ui.SearchFilterValuesAdapter;
import search.ui.SearchFiltersAdapter;
import search.ui.SearchResultsFacetsAdapter;
import timber.log.Timber;
import suggestions.CoverModel;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.view.searchResult.SearchResultView;
import velvitro.reader.suggestPurchase.model.network.SuggestionService;
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseView;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * Drives the suggest-purchase search: searches the titles a member may suggest (by text, by a
 * filter value or within collections), page by page, with the digital format filters; keeps the
 * member's own suggestions, adds and withdraws one, and tells the screen the count.
 */
public class FilterController implements SuggestPurchaseActions, SearchFilterCallbacks.FilterActionListener,
        PaginationRecyclerView.ItemMoveListener {

    private final AddSuggestPurchaseView view;
    private final SuggestionService service;
    /**
     * Supplies the member's id for loading, adding and withdrawing suggestions.
     */
    private final SessionStore session = ServiceLocator.get(SessionStore.class);
    private final SuggestPurchaseAdapter resultsAdapter;
    private final SearchFiltersAdapter filtersAdapter;
    /**
     * Filled by loadSuggestedRecords, grown when a suggestion is added and shrunk when one is
     * withdrawn; its size is the count sent to the view.
     */
    private final List<CoverModel> suggestedRecords = new ArrayList<>();
    private SearchResultView.FacetsListener facetsListener;

    /**
     * Empty means no text: search then sends null in its place.
     */
    private String query = "";
    /**
     * When not null, search uses the collections request and ignores query; startSearch clears it
     * and loadCollections sets it.
     */
    private String collections = null;
    /**
     * Rows loaded so far in the current search, sent as the start of the next page.
     */
    private int offset = 0;
    /**
     * Set when a page comes back shorter than the page size; it stops onItemMove from asking for
     * more.
     */
    private boolean lastPage = false;
    /** The search asked for last: a new search drops it, so an older answer never lands after the new one's start. */
    private Subscription pending;
    /**
     * True from a request's start until its answer or error, so onItemMove does not ask for the
     * same page twice.
     */
    private boolean loading = false;

    public FilterController(AddSuggestPurchaseView view, Context context) {
        this.view = view;
        this.service = RetrofitProvider.getInstance().createDefaultRetrofit().create(SuggestionService.class);
        // The controller is both the row actions and the scroll listener of the results adapter.
        this.resultsAdapter = new SuggestPurchaseAdapter(this, this);
        this.filtersAdapter = new DigitalFormatFilter(this);
        // Requested at construction, so the rows can tell the member's own suggestions apart once
        // the list arrives.
        loadSuggestedRecords();
    }

    private void loadSuggestedRecords() {
        service.requestSuggestionUser(session.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Replaces rather than appends, so a repeated load leaves no duplicates.
                    suggestedRecords.clear();
                    suggestedRecords.addAll(list);
                    view.onSuggestCountChanged(suggestedRecords.size());
                    resultsAdapter.notifyDataSetChanged();
                }, error -> view.showMessage(error.getMessage()));
    }

    /** The selected filter values as the records service takes them: key:"value"; each. */
    private String selectedFacets() {
        String facets = "";
        for (SearchFilter filter : filtersAdapter.buildSelectedFilters()) {
            // Only the first value label of each selected filter is sent. Example: keys a and b
            // with labels x and y give a:"x";b:"y";.
            facets = facets.concat(filter.getKey()).concat(":\"").concat(filter.getValueLabel(0)).concat("\";");
        }
        // No selection sends null rather than an empty string.
        return facets.isEmpty() ? null : facets;
    }

    private void search(boolean firstPage) {
        if (firstPage) {
            // Drops the previous search's answer, so it cannot append its rows to the cleared list
            // or move the offset.
            if (pending != null) pending.unsubscribe();
            offset = 0;
            lastPage = false;
            resultsAdapter.clearResults();
        }
        loading = true;
        view.onLoadingChanged(true);
        int pageSize = PaginationRecyclerView.PAGE_SIZE;
        // The same filters and paging go to both requests; only one of collections and text is
        // sent.
        Observable<SearchResponse> request = collections != null
                ? service.requestSuggestionListCheckout(offset, pageSize, selectedFacets(), collections)
                : service.requestSuggestionList(offset, pageSize, selectedFacets(), query.isEmpty() ? null : query);
        // A next-page request also replaces pending, so only the latest request can be dropped.
        pending = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResults(new SearchResults(response), firstPage, pageSize),
                        error -> {
                            // The error path clears loading too; without it onItemMove would never
                            // load again.
                            loading = false;
                            view.onLoadingChanged(false);
                            view.showMessage(error.getMessage());
                        });
    }

    private void onResults(SearchResults results, boolean firstPage, int pageSize) {
        loading = false;
        // A short page ends paging. If the page size were 20, 13 records set lastPage, while
        // exactly 20 leave it false, and the next scroll asks once more and may get 0.
        lastPage = results.getRecords().size() < pageSize;
        // The offset grows by the records returned, not by the page size.
        offset += results.getRecords().size();
        resultsAdapter.appendResults(results);
        // Filters are taken only from a first page; later pages, and an answer with no filters,
        // leave the current ones in place.
        if (firstPage && results.getFilters() != null && !results.getFilters().isEmpty()) {
            filtersAdapter.setFilters(results.getFilters());
        }
        // Two requests go out for each record of the page; each answer updates its row by record
        // id or by ISBN.
        for (Record record : results.getRecords()) {
            loadSuggestionCount(record.getRecordId());
            checkInLibrary(record.getSeries());
        }
        view.onLoadingChanged(false);
        view.updateSuggestLists();
    }

    /** How many members suggested the record already. */
    private void loadSuggestionCount(String recordId) {
        service.requestSuggestionRecord(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    HashMap body = response.body();
                    // A failed response, a missing body or a non-numeric count leaves the row's
                    // count as it was; errors are only logged.
                    if (response.isSuccessful() && body != null && body.get("count") instanceof Number) {
                        resultsAdapter.setCount(recordId, ((Number) body.get("count")).intValue());
                    }
                }, error -> Timber.w(error, "No suggestion count for %s", recordId));
    }

    /** Whether the library already holds the title with this ISBN (the rows key it as the record's series). */
    private void checkInLibrary(String isbn) {
        // Records with no series send no request.
        if (isbn == null || isbn.isEmpty()) return;
        service.requestSuggestionCheck(isbn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    HashMap body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // Only a true exists marks the row; false, a missing value or any other
                        // value passes false.
                        resultsAdapter.setRequested(isbn, Boolean.TRUE.equals(body.get("exists")));
                    }
                }, error -> Timber.w(error, "No library check for %s", isbn));
    }

    public void startSearch(String text) {
        // Null counts as no text.
        query = text == null ? "" : text;
        // Clearing collections makes search use the text request.
        collections = null;
        search(true);
    }

    public void submitSearch(String text) {
        startSearch(text);
    }

    /** A search word, or else the filter value's code, as the search text. */
    public void searchWithFilter(String searchWord, SearchFilterValue filterValue) {
        // Example: an empty word with a filter value whose code is X searches for X; a non-empty
        // word wins and the filter value is ignored; with both null the search runs with no text.
        if ((searchWord == null || searchWord.isEmpty()) && filterValue != null) {
            startSearch(filterValue.getCode());
        } else {
            startSearch(searchWord);
        }
    }

    public void loadCollections(String collectionIds) {
        // The collections request takes no text, so the query is cleared.
        query = "";
        collections = collectionIds;
        search(true);
    }

    public void applyFilters() {
        // Reruns the current text or collections search from the first page with the filters now
        // selected.
        search(true);
    }

    public void setFacetsListener(SearchResultView.FacetsListener listener) {
        this.facetsListener = listener;
    }

    public SuggestPurchaseAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    public SearchResultsFacetsAdapter getFacetsAdapter() {
        return filtersAdapter.getFacetsAdapter(true);
    }

    public SearchFiltersAdapter getFiltersAdapter() {
        return filtersAdapter;
    }

    /** The list moved on to row [to]: the next page loads once the last loaded row is reached. */
    @Override
    public void onItemMove(int from, int to) {
        // Example: with 40 rows in the adapter, reaching row 39 asks for the next page, while row
        // 38 does not.
        if (!loading && !lastPage && to >= resultsAdapter.getItemCount() - 1) {
            search(false);
        }
    }

    @Override
    public List<CoverModel> getSuggestedRecords() {
        // Returns the live list, not a copy, so the rows see later changes.
        return suggestedRecords;
    }

    /**
     * A title not suggested yet is suggested (also where other members asked for it); one the
     * member suggested is withdrawn.
     */
    @Override
    public void suggestPurchase(Record record, AddSuggestPurchaseButton.SuggestStatus status) {
        // With NOT_SUGGEST, the member's suggestion for this record, matched by record id ignoring
        // case, is deleted; any other status adds a new suggestion.
        if (status == AddSuggestPurchaseButton.SuggestStatus.NOT_SUGGEST) {
            for (CoverModel suggestion : suggestedRecords) {
                if (record.getRecordId().equalsIgnoreCase(suggestion.getRecordId())) {
                    service.deleteAddSuggest(session.getUserId(), String.valueOf(suggestion.getId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(deleted -> {
                                // Removed only once the server confirms, so a failed delete leaves
                                // the list and the count as they were.
                                suggestedRecords.remove(suggestion);
                                onSuggestionsChanged(record);
                            }, error -> onSuggestionFailed(error));
                    // Stops at the first match, so one tap sends one delete.
                    return;
                }
            }
            // No matching suggestion: nothing is sent, but the count and the rows are still
            // refreshed.
            onSuggestionsChanged(record);
        } else {
            // Sent with id 0 and empty fields; the list keeps the suggestion the server returns,
            // whose id a later withdrawal sends.
            CoverModel body = new CoverModel(0, record.getRecordId(), record.getTitle(), record.getAuthor(),
                    "", record.getThumbnail(), "", "");
            service.requestAddSuggest(session.getUserId(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(added -> {
                        suggestedRecords.add(added);
                        onSuggestionsChanged(record);
                    }, error -> onSuggestionFailed(error));
        }
    }

    /**
     * Refreshes the member's count, this record's count from all members and the rows.
     */
    private void onSuggestionsChanged(Record record) {
        view.onSuggestCountChanged(suggestedRecords.size());
        loadSuggestionCount(record.getRecordId());
        resultsAdapter.notifyDataSetChanged();
    }

    private void onSuggestionFailed(Throwable error) {
        // Redraws the rows from the list as it stands after the failure.
        resultsAdapter.notifyDataSetChanged();
        view.showMessage(error.getMessage());
    }

    @Override
    public void openRecord(Record record, boolean fromSearch) {
        view.openRecordDetail(record);
    }

    /** A value was chosen or cleared: the chips follow; on tablets the search runs at once. */
    @Override
    public void onFiltersChanged(int position) {
        // On phones only the chips update; the search waits for applyFilters.
        getFacetsAdapter().notifyDataSetChanged();
        if (AppUtils.isTablet()) {
            search(true);
        }
    }

    @Override
    public void onFilterExpanded(String facetKey, SearchFilterValuesAdapter adapter, int position) {
        // Nothing happens until setFacetsListener has given a listener; onThemeFilterExpanded does
        // the same.
        if (facetsListener != null) facetsListener.showFacets(facetKey, adapter, position);
    }

    @Override
    public void onThemeFilterExpanded(String facetKey, SearchFilterValuesAdapter adapter, int position) {
        if (facetsListener != null) facetsListener.showFacets(facetKey, adapter, position);
    }
}
