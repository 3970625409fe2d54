/*
 * Splits a user's groups into those they belong to and those they own.
 */
package app.usergroup

data class UserGroups (
    val belongedGroups: List<UserGroup>,
    val ownedGroups: List<UserGroup>
)
