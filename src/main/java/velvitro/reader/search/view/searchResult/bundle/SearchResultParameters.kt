package velvitro.reader.search.view.searchResult.bundle

import android.util.Pair
import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.dao.SearchFilterValue
import velvitro.reader.search.model.dao.SearchResults

/**
 * The parameters of a search whose results are shown: what was searched, the selected facets and
 * sorting, and the results. Kept in AppPreferences as JSON so that the results screen can be restored.
 */
data class SearchResultParameters(
    val query: String,
    val language: String?,
    val filterValue: SearchFilterValue?,
    val scope: String,
    val filters: Map<SearchFilter, SearchFilterValue>?,
    val results: SearchResults?,
    val filter: SearchFilter?,
    val sortBy: String,
    val isSimple: Boolean,
    val isExpanded: Boolean,
    val isExact: Boolean,
    val range: Pair<String, String>
)
