/*
 * Callback receiving SearchResults for a filtered search, or an error message.
 */
package app.search;

import velvitro.reader.search.model.dao.SearchResults;

public interface SearchFilteredListener {
    void onFilteredResults(SearchResults data);
    void onError(String error);
}
