package app.mapping

import app.datasource.SearchSectionsModel
import search.AuthorSearchItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** The cell a records list shows for the model: its title (an author's name), format and first cover. */
fun RecordAdapterModel.toSearchHit(): AuthorSearchItem = AuthorSearchItem(
    recordId,
    title,
    title,
    resolveFormat(itemsRssCarousel, resourceTypes, specialFormat, physicalFormat),
    coverOf(this),
)

/** A page of search results as the search results screen takes it: the total and this page's record ids. */
fun SearchSectionsModel.toSearchResult(): SearchResultUi = SearchResultUi(
    total,
    null,
    null,
    recordIds.mapNotNull { it.toIntOrNull() },
)
