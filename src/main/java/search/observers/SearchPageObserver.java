/*
 * Wraps the latest non-null search response as SearchResults and delivers it to onPageResults on
 * completion; errors forward the localized message.
 */
package search.observers;

import app.search.SearchPageListener;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observer;

public class SearchPageObserver implements Observer<SearchResponse> {
    private final SearchPageListener callback;
    private SearchResults results;

    public SearchPageObserver(SearchPageListener callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SearchResponse response) {
        // A null response leaves the earlier results in place, and if none ever arrived,
        // onPageResults receives null.
        if(response != null) results = new SearchResults(response);
    }

    @Override
    public void onCompleted() {
        callback.onPageResults(results);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
