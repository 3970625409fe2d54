/*
 * Turns facet groups into search filters for a SearchFilterListener. Each emission rebuilds the
 * filter list from scratch. On completion the list is handed over, followed by the sort results
 * when the SortResult has both a key and values. On error, the facets last cached by
 * SearchRepository are used and completion runs directly; with no cached facets, the error message
 * is reported instead.
 */
package search.observers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchFilterListener;
import app.search.SearchRepository;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.network.response.FacetGroup;

import di.ServiceLocator;

import rx.Observer;

import sorting.SortResult;

public class SearchFiltersObserver implements Observer<List<FacetGroup>> {
    private final SearchFilterListener listener;
    private final SearchRepository cache = new SearchRepository();
    private List<SearchFilter> filters = new ArrayList<>();
    private SortResult sortResult;

    public SearchFiltersObserver(SearchFilterListener listener) {
        this.listener = listener;
    }

    private void buildFilters(List<FacetGroup> facets) {
        ServiceLocator.get(Context.class);
        // A fresh list for each emission means only the latest facet groups survive to completion.
        filters = new ArrayList<>();
        for(FacetGroup facet : facets) {
            filters.add(new SearchFilter(facet));
        }
        sortResult = new SortResult();
    }

    @Override
    public void onNext(List<FacetGroup> facets) {
        buildFilters(facets);
    }

    @Override
    public void onCompleted() {
        listener.onFiltersLoaded(filters);
        if (sortResult != null && sortResult.getKey() != null && sortResult.getValues() != null) {
            listener.onFilterResults(sortResult.getKey(), sortResult.getValues());
        }
    }

    @Override
    public void onError(Throwable e) {
        List<FacetGroup> cachedFacets = cache.getLastResults();
        if (cachedFacets.isEmpty()) {
            listener.onError(e.getLocalizedMessage());
        } else {
            buildFilters(cachedFacets);
            // Calling onCompleted here gives the listener the same calls as a normal finish.
            onCompleted();
        }
    }
}
