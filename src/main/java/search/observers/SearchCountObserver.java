/*
 * Wraps each search response as SearchResults, keeping only the latest, and hands it to
 * onFilteredResults on completion. Errors forward the localized message.
 */
package search.observers;

import app.search.SearchFilteredListener;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observer;

public class SearchCountObserver implements Observer<SearchResponse> {
    private final SearchFilteredListener callback;
    private SearchResults results;

    public SearchCountObserver(SearchFilteredListener callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SearchResponse response) {
        // No null check here, so a null response is wrapped as well. If nothing arrived before
        // completion, the callback receives null.
        results = new SearchResults(response);
    }

    @Override
    public void onCompleted() {
        callback.onFilteredResults(results);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
