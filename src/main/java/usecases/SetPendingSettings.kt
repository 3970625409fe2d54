package usecases

import app.prefs.AppPreferences

/** Marks whether a settings change is still to reach the library's server (it failed to send). */
class SetPendingSettings(private val preferences: AppPreferences) {
    fun execute(pending: Boolean) {
        preferences.settingPending = pending
    }
}
