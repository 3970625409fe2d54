/*
 * Callback receiving a SearchResults page, or an error message on failure.
 */
package app.search;

import velvitro.reader.search.model.dao.SearchResults;

public interface SearchPageListener {
    void onPageResults(SearchResults data);
    void onError(String error);
}
