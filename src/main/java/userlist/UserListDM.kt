package userlist

/** A user list as creating, editing or unfollowing one returns it: the same list lists.UserList holds. */
typealias UserListDM = lists.UserList
