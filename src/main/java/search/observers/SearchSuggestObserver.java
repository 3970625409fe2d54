/*
 * Builds a suggestion for every non-null filter info across all emitted lists, skipping null
 * lists, and delivers the collected list on completion. Errors forward the localized message.
 */
package search.observers;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchSuggestListener;

import velvitro.reader.search.model.dao.SearchSuggest;
import velvitro.reader.search.model.network.response.SearchFilterInfo;

import rx.Observer;

public class SearchSuggestObserver implements Observer<List<SearchFilterInfo>> {
    /**
     * This list is never cleared, so suggestions from several emissions accumulate in it, and the
     * same instance is passed to the listener.
     */
    private final List<SearchSuggest> suggestions = new ArrayList<>();
    private final SearchSuggestListener listener;

    public SearchSuggestObserver(SearchSuggestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<SearchFilterInfo> list) {
        if(list != null) {
            for(SearchFilterInfo item : list) {
                if(item != null) {
                    suggestions.add(new SearchSuggest(item));
                }
            }
        }
    }

    @Override
    public void onCompleted() {
        listener.onSuggestions(this.suggestions);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e.getLocalizedMessage());
    }
}
