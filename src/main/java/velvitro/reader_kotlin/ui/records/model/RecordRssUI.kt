/*
 * A Parcelable UI model of a record's RSS listing, holding its paging counts, its list items and
 * the record's own details.
 */
package velvitro.reader_kotlin.ui.records.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import library.sections.ListSection

/**
 * Only selected, isbn and hasPreviewFather are var, so they can change after the object is
 * created.
 */
@Parcelize
data class RecordRssUI(
    val itemsPerPage: Int?,
    val numPages: Int?,
    val itemsTotal: Int,
    val page: Int?,
    val records: List<UserListItemUi>?,
    val recordId: String?,
    val title: String,
    val titleFather: String?,
    val description: String?,
    val cover: String?,
    val rhid: String?,
    val type: ListSection,
    var selected: Boolean,
    val specialFormat: String?,
    var isbn: String?,
    var hasPreviewFather: Boolean
) : Parcelable
