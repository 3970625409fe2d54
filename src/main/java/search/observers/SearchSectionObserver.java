/*
 * Wraps the latest non-null search response as SearchResults and delivers it to onDetailResults on
 * completion; errors forward the localized message.
 */
package search.observers;

import app.search.SearchDetailListener;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observer;

public class SearchSectionObserver implements Observer<SearchResponse> {
    private final SearchDetailListener callback;
    private SearchResults results;

    public SearchSectionObserver(SearchDetailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SearchResponse response) {
        // A null response leaves the earlier results in place, and if none ever arrived,
        // onDetailResults receives null.
        if(response != null) results = new SearchResults(response);
    }

    @Override
    public void onCompleted() {
        callback.onDetailResults(results);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
