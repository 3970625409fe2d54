/*
 * Callback receiving a SearchResults section, or an error message on failure.
 */
package app.search;

import velvitro.reader.search.model.dao.SearchResults;

public interface SearchDetailListener {
    void onDetailResults(SearchResults data);
    void onError(String error);
}
