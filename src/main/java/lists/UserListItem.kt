package lists

/**
 * A record as it stands in one of the member's lists, as the server's list item is mapped: the
 * item's id, the list it belongs to, the record's id, title and cover, when it was added (epoch
 * milliseconds) and the record's formats.
 */
data class UserListItem(
    val id: Int,
    val listId: Int,
    val resourceId: String,
    val title: String,
    val cover: String,
    val addedDate: Long,
    val resourceTypes: List<String>?,
    val specialFormat: String?,
)
