/*
 * Declares read-only theme, mode, sync and notification settings; no member writes them.
 */
package app.library.repository

interface Settings2 {
    val themeName: String
    val isDarkMode: Boolean
    val isOfflineMode: Boolean
    val years: List<Int?>?

    val isAutoSync: Boolean

    val isNotificationsOn: Boolean
    fun isEnabled(): Boolean
}
