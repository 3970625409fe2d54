/*
 * Builds the record screen's RSS carousel cells and RecordRssUI rows. A child record's blank id,
 * title, cover and feed id are filled in from its parent record, passed as recordFather.
 */
@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package app.mapping

import library.sections.ListSection
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

// The record screen's RSS models (moved here from ModelMappersKt.kt): Java callers reach them as
// app.mapping.ModelMappersKt; other files of app.mapping may join this facade with the same two
// file annotations.

fun UserListItemUi.toRecordAdapterModel(coverFather: String): RecordAdapterModel = RecordAdapterModel(
    resourceId,
    title,
    "",
    cover ?: coverFather,
    "",
    "",
    emptyList(),
    ListSection.RECORDS,
    false,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    id,
    "",
)

/**
 * The arguments go in by position, so the trailing parentId, isbn, rssRhId, position and
 * hasPreview slots must keep this order. The format comes from the joined resourceTypes and
 * specialFormat.
 */
fun buildRecordAdapterModel(
    cover: String,
    description: String,
    recordID: String,
    isbn: String,
    itemsRssCarousel: List<UserListItemUi>,
    parentId: Int,
    resourceTypes: List<String>,
    isSelected: Boolean,
    specialFormat: String,
    title: String,
    position: Int,
    type: ListSection,
    hasPreview: Boolean,
    rssRhId: String
): RecordAdapterModel = RecordAdapterModel(
    recordID,
    title,
    description,
    cover,
    "",
    "",
    itemsRssCarousel,
    type,
    isSelected,
    resourceTypes,
    chooseFormat(resourceTypes.joinToString(), specialFormat),
    parentId,
    "",
    isbn,
    rssRhId,
    position,
    hasPreview,
)

fun toRecordRssUi(record: RecordAdapterModel, recordFather: RecordAdapterModel, hasPreview: Boolean): RecordRssUI {
    // An empty id, title or cover is taken from the parent: recordId "" under a parent with "42"
    // gives "42", and a non-empty value stays as it is.
    val recordId = if (record.recordId.isEmpty()) recordFather.recordId else record.recordId
    val title = if (record.title.isEmpty()) recordFather.title else record.title
    val cover = if (record.cover.isEmpty()) recordFather.cover else record.cover
    val rssRhId = if (record.rssRhId.isNullOrEmpty()) recordFather.rssRhId else record.rssRhId
    // The preview flag follows the parent whenever the record has no feed id of its own. Only in
    // that case is the hasPreview argument not used.
    val preview = if (record.rssRhId.isNullOrEmpty()) recordFather.hasPreview else hasPreview
    // The record's parentId comes first, then the parent's, then 0.
    val parentId: Int = record.parentId ?: recordFather.parentId ?: 0
    return RecordRssUI(
        0,
        0,
        parentId,
        0,
        recordFather.itemsRssCarousel,
        recordFather.description,
        recordId,
        recordFather.recordId,
        title,
        cover,
        record.description,
        record.type,
        record.isSelected,
        chooseFormat(record.resourceTypes?.joinToString(), record.specialFormat),
        rssRhId,
        preview,
    )
}

/**
 * The preview flag always comes from the parent in this variant.
 */
fun RecordAdapterModel.toRecordRssUi(recordFather: RecordAdapterModel): RecordRssUI {
    val recordId = if (this.recordId.isEmpty()) recordFather.recordId else this.recordId
    val title = if (this.title.isEmpty()) recordFather.title else this.title
    val cover = if (this.cover.isEmpty()) recordFather.cover else this.cover
    val rssRhId = if (this.rssRhId.isNullOrEmpty()) recordFather.rssRhId else this.rssRhId
    // Unlike toRecordRssUi, the record's own parentId is not read here: only the parent's counts,
    // or 0. The constructor arguments also go in a different positional order.
    val parentId: Int = recordFather.parentId ?: 0
    return RecordRssUI(
        0,
        0,
        parentId,
        0,
        recordFather.itemsRssCarousel,
        recordId,
        title,
        recordFather.title,
        description,
        cover,
        rssRhId,
        type,
        isSelected,
        chooseFormat(resourceTypes?.joinToString(), specialFormat),
        isbn,
        recordFather.hasPreview,
    )
}
