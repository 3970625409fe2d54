/*
 * Callback for loaded filter lists, per-scope filter results, or an error message.
 */
package app.search;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;

public interface SearchFilterListener {
    void onFiltersLoaded(List<SearchFilter> response);
    void onFilterResults(String scope, List<SearchFilter> data);
    void onError(String error);
}
