/*
 * Turns search requests from the screens into SearchApi calls. Each public method builds a query
 * string or a parameter map, asks SearchApi for an Observable, moves delivery to the Android main
 * thread, and subscribes an observer that wraps the caller's listener. Filter queries have the
 * form field:"value", with tags joined by OR. The only state shared between calls is the one
 * SearchApi instance. Filters load only when SearchApi allows it, and the last filter response is
 * read back from app preferences.
 */
package app.search;

import android.content.Context;

import di.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import search.observers.SearchCountObserver;
import search.observers.SearchFiltersObserver;
import search.observers.SearchPageObserver;
import search.observers.SearchResultsObserver;
import search.observers.SearchSectionObserver;
import search.observers.SearchSuggestObserver;
import search.observers.SearchTitlesObserver;

import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.network.response.FacetGroup;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

import app.prefs.AppPreferences;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import searchapi.SearchApi;

import app.library.repository.SessionStore;

import app.reader.storage.AppUtils;

public class SearchRepository {
    private final SearchApi searchApi = new SearchApi();

    /**
     * Returns "" for a null filter. With tags, each one becomes filterType:"tag", joined by " OR
     * ", so type subject with tags a and b gives subject:"a" OR subject:"b". With null or empty
     * tags, the filter name is used alone.
     */
    private String buildFilterQuery(String filterType, SearchFilterValue filter) {
        if (filter == null) return "";
        String queryString = "";
        if (filter.getTags() != null && !filter.getTags().isEmpty()) {
            for (String tag : filter.getTags()) {
                queryString = queryString
                    .concat(queryString.isEmpty() ? "" : " OR ")
                    .concat(filterType.concat(":").concat("\"").concat(tag)).concat("\"");
            }
        } else {
            queryString = filterType.concat(":").concat("\"").concat(filter.getName()).concat("\"");
        }
        return queryString;
    }

    private Observable<List<FacetGroup>> getCachedResults() {
        return searchApi.getFacets();
    }

    /**
     * Passes only the error's localized message, which can be null.
     */
    private static void notifyError(SearchFilterListener callback, Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }

    public void searchAll(SearchDetailListener callback, Context context) {
        // Uses the same empty query as searchEmpty, but goes through SearchApi.search instead of
        // searchDefault.
        searchApi.search("", context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchSectionObserver(callback));
    }

    public void searchEmpty(SearchDetailListener callback, Context context) {
        searchApi.searchDefault("", context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchSectionObserver(callback));
    }

    public void searchByRelevance(String query, SearchResultsListener callback, Context context) {
        // Asks for the first page, at offset 0, with its size taken from AppUtils.getLargePadding.
        searchApi.searchPage(AppUtils.getLargePadding(), 0, "relevance:desc", "", query, "", true, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchResultsObserver(callback));
    }

    public void searchByField(String filterType, String filterTag, SearchFilteredListener callback, Context context) {
        // Builds a single exact-match clause; type genre with tag poetry gives genre:"poetry".
        String query = filterType.concat(":").concat("\"" + filterTag + "\"");
        searchApi.search(query, context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchCountObserver(callback));
    }

    public void searchByFilter(String filterType, SearchFilterValue filter, SearchFilteredListener callback, Context context) {
        String query = buildFilterQuery(filterType, filter);
        searchApi.searchFiltered(query, context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchCountObserver(callback));
    }

    /**
     * The query is chosen in this order: a non-empty scope builds a filter query; otherwise a
     * non-empty language is followed directly by orderField; otherwise a non-empty orderField
     * becomes allfields_txt:<orderField>. Sort order and the simple flag then come from
     * parameters. When parameters is present, getScope() and orderField must be non-null wherever
     * they are reached.
     */
    public void searchAdvanced(int offset, int limit, String referer, String attach, String orderField,
                               SearchResultParameters parameters, boolean load, SearchCountListener callback) {
        String query = "";
        String orderBy = "";
        boolean simpleSearch = false;

        if (parameters != null) {
            if (!parameters.getScope().isEmpty()) {
                query = buildFilterQuery(parameters.getScope(), parameters.getFilterValue());
            } else if (parameters.getLanguage() != null && !parameters.getLanguage().isEmpty()) {
                query = parameters.getLanguage()
                    .concat(orderField);
            } else if (!orderField.isEmpty()) {
                query = "allfields_txt:".concat(orderField);
            }
            orderBy = parameters.getSortBy();
            simpleSearch = parameters.isSimple();
        } else if (orderField != null && orderField.contains("allfields_txt")) {
            query = orderField;
        }

        searchApi.searchPage(limit, offset, referer, attach, orderBy, query, load, simpleSearch)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchTitlesObserver(callback));
    }

    public void searchByQuery(String orderField, SearchFilteredListener callback, Context context) {
        searchApi.search(orderField, context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchCountObserver(callback));
    }

    public void searchRecords(String isbn, SearchPageListener callback, Context context) {
        // Requests the first page, sized by getLargePadding, with lists, facets and availability
        // turned on and the isbn sent as recordIds.
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(AppUtils.getLargePadding()));
        params.put("offset", String.valueOf(0));
        params.put("recordIds", isbn);
        params.put("lists", String.valueOf(true));
        params.put("facets", "");
        params.put("faceted", String.valueOf(true));
        params.put("availability", String.valueOf(true));

        // The session is resolved on each call, so patronId is the user logged in when the request
        // is made.
        SessionStore session = ServiceLocator.inject(SessionStore.class).getValue();
        params.put("patronId", session.getUserId());

        searchApi.searchByParams(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchPageObserver(callback));
    }

    public void searchWithText(String orderField, SearchDetailListener callback, Context context) {
        searchApi.searchFiltered(orderField, context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchSectionObserver(callback));
    }

    public void loadFilters(SearchFilterListener callback) {
        // When SearchApi refuses, nothing is requested and the callback is never called.
        if (searchApi.canLoadFilters()) {
            getCachedResults()
                .doOnError(error -> notifyError(callback, error))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchFiltersObserver(callback));
        }
    }

    public void loadSuggestions(String query, String keyword, SearchSuggestListener callback) {
        searchApi.suggest(query, keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchSuggestObserver(callback));
    }

    public List<FacetGroup> getLastResults() {
        // Reads the stored filter responses from AppPreferences without making any request.
        return ServiceLocator.inject(AppPreferences.class).getValue().getSearchFilterResponses();
    }
}
