package usecases

import app.prefs.AppPreferences

/** Keeps whether titles download only over Wi-Fi. */
class StoreSettingsDownloadEnableOnlyWifi(private val preferences: AppPreferences) {
    fun execute(enabled: Boolean) {
        preferences.downloadOnlyWifi = enabled
    }
}
