/*
 * Wraps each search response as SearchResults, keeping the latest, and reports it through
 * onCountResults on completion. Errors forward the localized message.
 */
package search.observers;

import app.search.SearchCountListener;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observer;

public class SearchTitlesObserver implements Observer<SearchResponse> {
    private final SearchCountListener callback;
    private SearchResults results;

    public SearchTitlesObserver(SearchCountListener callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SearchResponse response) {
        // No null check here, unlike the page, results and section observers; if nothing arrived,
        // completion reports null.
        results = new SearchResults(response);
    }

    @Override
    public void onCompleted() {
        callback.onCountResults(results);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
