/*
 * Turns a catalog record or a member's list into the RecordAdapterModel cell the records list
 * shows, each with one format string picked by chooseFormat.
 */
package app.mapping

import library.sections.ListSection
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.RecordUI
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The physical format wins unless the ebook format parses as physical: ("Book", null) gives
 * "Book", (null, null) gives "", and a physical ebook format replaces any physical one.
 */
fun chooseFormat(formatPhysical: String?, formatEbook: String?): String =
    when {
        formatPhysical == null -> formatEbook ?: ""
        formatEbook == null || !BookInfoFormat(formatEbook).isPhysical -> formatPhysical
        else -> formatEbook
    }

fun RecordUI.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    recordId,
    title ?: "",
    description ?: "",
    cover ?: "",
    "",
    "",
    emptyList(),
    ListSection.RECORDS,
    false,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    physicalFormat = physicalFormat,
)

fun UserListsUi.toListsAdapterModel(): RecordAdapterModel {
    // The first three list items provide the stacked covers.
    val cover = (if (items != null && items!!.isNotEmpty()) items!![0].cover else "") ?: ""
    // A cover becomes "" when the list has too few items or the item has no cover, so a two-item
    // list gets an empty third cover.
    val secondCover = (if (items != null && items!!.size > 1) items!![1].cover else "") ?: ""
    val thirdCover = (if (items != null && items!!.size > 2) items!![2].cover else "") ?: ""
    return RecordAdapterModel(
        id.toString(),
        name ?: "",
        description ?: "",
        cover,
        secondCover,
        thirdCover,
        items ?: emptyList(),
        ListSection.LISTS,
        false,
        emptyList(),
        "",
        physicalFormat = "",
    )
}
