/*
 * Callback receiving a list of search suggestions, or an error message.
 */
package app.search;

import java.util.List;

import velvitro.reader.search.model.dao.SearchSuggest;

public interface SearchSuggestListener {
    void onSuggestions(List<SearchSuggest> data);
    void onError(String error);
}
