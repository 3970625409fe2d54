/*
 * Wraps the latest non-null search response as SearchResults and delivers it to onResults on
 * completion; errors forward the localized message.
 */
package search.observers;

import app.search.SearchResultsListener;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observer;

public class SearchResultsObserver implements Observer<SearchResponse> {
    private final SearchResultsListener callback;
    private SearchResults results;

    public SearchResultsObserver(SearchResultsListener callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SearchResponse response) {
        // A null response leaves the earlier results in place, and if none ever arrived, onResults
        // receives null.
        if(response != null) results = new SearchResults(response);
    }

    @Override
    public void onCompleted() {
        callback.onResults(results);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
