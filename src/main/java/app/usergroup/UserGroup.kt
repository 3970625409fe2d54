/*
 * Immutable record of one group with its owner, members, filters, name and color.
 */
package app.usergroup

data class UserGroup (
    val groupId: String,
    val ownerId: String,
    val name: String,
    val color: String,
    val memberIdentifiers: List<String>,
    val creationDate: Long,
    val filters: List<String>,
    val autoUpdate: Boolean
)
