/*
 * Callback for a result set of SearchResults, or an error message.
 */
package app.search;

import velvitro.reader.search.model.dao.SearchResults;

public interface SearchCountListener {
    void onCountResults(SearchResults data);
    void onError(String error);
}
