package app.account

/**
 * When the member last signed in (epoch milliseconds) and whether the app shows it.
 */
data class LastAccessInfo(
    val lastLogin: Long,
    val isVisible: Boolean,
)
