/*
 * Callback receiving SearchResults from a search, or an error message.
 */
package app.search;

import velvitro.reader.search.model.dao.SearchResults;

public interface SearchResultsListener {
    void onResults(SearchResults data);
    void onError(String error);
}
