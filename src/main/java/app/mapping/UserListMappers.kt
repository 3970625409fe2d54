/*
 * Turns the server's user lists and their items into UI models and list adapter models.
 * toUserListsUi maps each item through toUserListItemUi, and the adapter mappers then turn UI
 * items into RecordAdapterModel rows. Each item's format comes from chooseFormat, given the item's
 * resource types joined into one text and its specialFormat.
 */
package app.mapping

import library.sections.ListSection
import lists.UserList
import lists.UserListItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * A null description becomes "" and null items become an empty list, so the UI model never holds
 * either as null.
 */
fun UserList.toUserListsUi(): UserListsUi = UserListsUi(
    id,
    name,
    description ?: "",
    isPublic,
    itemCount,
    (items ?: emptyList()).map { it.toUserListItemUi() },
    sortOrder,
    isEditable,
    isShared,
    followers,
    isFollowed,
)

fun UserListItem.toUserListItemUi(): UserListItemUi = UserListItemUi(
    id,
    listId,
    resourceId,
    title,
    cover,
    addedDate,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
)

/**
 * A null cover becomes "", and the row is never marked selected.
 */
fun UserListItemUi.toListItemAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    resourceId,
    title,
    "",
    cover ?: "",
    "",
    "",
    emptyList(),
    ListSection.RECORDS,
    false,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    id,
    "",
    isbn,
)

/**
 * Same mapping as the overload above, except that the caller chooses the selected state.
 */
fun UserListItemUi.toListItemAdapterModel(isSelected: Boolean): RecordAdapterModel = RecordAdapterModel(
    resourceId,
    title,
    "",
    cover ?: "",
    "",
    "",
    emptyList(),
    ListSection.RECORDS,
    isSelected,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    id,
    "",
    isbn,
)

/**
 * Gives the same UserListItemUi as toUserListItemUi above.
 */
fun UserListItem.toListItemUi(): UserListItemUi = UserListItemUi(
    id,
    listId,
    resourceId,
    title,
    cover,
    addedDate,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
)

fun UserList.toRecordAdapterModel(): RecordAdapterModel {
    // The first three list items provide the stacked covers.
    val cover = (if (items != null && items!!.isNotEmpty()) items!![0].cover else "")!!
    // Covers are taken by position. For example, a list with two items takes cover from item 0 and
    // secondCover from item 1, and thirdCover is "".
    val secondCover = (if (items != null && items!!.size > 1) items!![1].cover else "")!!
    val thirdCover = (if (items != null && items!!.size > 2) items!![2].cover else "")!!
    // A whole list has no resource types, so its format is "" and its numeric id becomes the
    // record id text.
    return RecordAdapterModel(
        id.toString(),
        name,
        description ?: "",
        cover,
        secondCover,
        thirdCover,
        (items ?: emptyList()).map { it.toListItemUi() },
        ListSection.LISTS,
        false,
        null,
        "",
        physicalFormat = "",
    )
}
