package download

import android.content.Context
import android.content.res.Configuration
import app.library.repository.SessionStore
import app.library.repository.Settings2
import app.prefs.AppPreferences
import org.koin.java.KoinJavaComponent
import java.util.Calendar

/**
 * The app's settings as the library repositories read them (Settings2): the library's theme from the
 * stored configuration, the night mode in use, and the offline, synchronisation and notification
 * switches kept in the app's preferences.
 */
class DownloadHelper(private val context: Context) : Settings2 {

    private val preferences: AppPreferences by KoinJavaComponent.inject(AppPreferences::class.java)
    private val sessionStore: SessionStore by KoinJavaComponent.inject(SessionStore::class.java)

    override val themeName: String
        get() = sessionStore.appConfiguration?.theme.orEmpty()

    override val isDarkMode: Boolean
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    override val isOfflineMode: Boolean
        get() = preferences.isOfflineMode

    /** The years from the member's last sign-in to this one; none before the first sign-in. */
    override val years: List<Int?>?
        get() {
            val lastLogin = preferences.lastLogin
            if (lastLogin <= 0L) return null
            val calendar = Calendar.getInstance()
            val thisYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = lastLogin
            return (calendar.get(Calendar.YEAR)..thisYear).toList()
        }

    override val isAutoSync: Boolean
        get() = preferences.getBoolean(AUTO_SYNC, true)

    override val isNotificationsOn: Boolean
        get() = preferences.getBoolean(NOTIFICATIONS_ENABLED, true)

    /** Requests to the library go out only while the app is not in offline mode. */
    override fun isEnabled(): Boolean = !isOfflineMode

    private companion object {
        const val AUTO_SYNC = "settings_auto_sync"
        const val NOTIFICATIONS_ENABLED = "settings_notifications_enabled"
    }
}
