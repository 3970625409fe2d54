package lists

/**
 * A member's list of titles (own or followed): its name and owner, whether others may see it, its
 * place among the member's lists, its items and the order they are sorted in, how many follow it and
 * whether the member does.
 */
data class UserList(
    val id: Int,
    val name: String,
    val ownerName: String?,
    val description: String,
    val isPublic: Boolean,
    val position: Int,
    val itemCount: Int,
    val createdAt: Long,
    val items: List<UserListItem>?,
    var isSelected: Boolean,
    val sortOrder: Int,
    val isShared: Boolean,
    val isEditable: Boolean = false,
    val followers: Int? = null,
    val isFollowed: Boolean = false,
)
