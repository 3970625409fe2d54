package lists

/** A page of user lists (public or followed): the total, where the page starts, and its lists. */
data class UserListsPage(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val page: Int,
    val lists: List<UserList>,
)
