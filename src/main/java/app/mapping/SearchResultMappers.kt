package app.mapping

import app.datasource.SearchSectionsModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** A page of search results as the search results screen takes it: the total and this page's record ids. */
fun SearchSectionsModel.toSearchResult(): SearchResultUi = SearchResultUi(
    total,
    null,
    null,
    recordIds.mapNotNull { it.toIntOrNull() },
)
