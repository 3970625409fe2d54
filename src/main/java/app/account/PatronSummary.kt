package app.account

/**
 * What the account screen shows of the signed-in member: id, name, profile picture and last access.
 */
data class PatronSummary(
    val userId: String,
    val userName: String,
    val profileUser: String,
    val lastAccess: LastAccessInfo,
)
