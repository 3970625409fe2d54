package xv

import velvitro.reader_kotlin.ui.lists.models.RecordUI
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * One carousel of the catalogue's home: what kind it is ([type], a [RankingNavigationDirections]
 * name), its title (and the title per language code, when the library gives them) and what it
 * shows: records, or user lists for a carousel of lists.
 */
data class CatalogItem(
    val id: String,
    val type: String,
    val title: String,
    val titleTranslations: Map<String, String> = emptyMap(),
    val records: List<RecordUI> = emptyList(),
    val userLists: List<UserListsUi> = emptyList(),
)
