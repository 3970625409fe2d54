package velvitro.reader_kotlin.ui.commons.recordlistview.model

import library.sections.ListSection
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * One cell of a records list or carousel: a record, a user list (up to three stacked covers and
 * its items) or an author, as type says. An RSS record carries its last items in
 * itemsRssCarousel and how many it has in totalItems.
 */
data class RecordAdapterModel(
    val recordId: String,
    val title: String,
    val description: String,
    val cover: String,
    val secondCover: String,
    val thirdCover: String,
    val itemsRssCarousel: List<UserListItemUi>,
    val type: ListSection = ListSection.RECORDS,
    var isSelected: Boolean = false,
    val resourceTypes: List<String>? = null,
    val specialFormat: String? = null,
    val parentId: Int? = null,
    val physicalFormat: String? = "",
    val isbn: String = "",
    val rssRhId: String? = null,
    val totalItems: Int? = null,
    val hasPreview: Boolean = false,
)
