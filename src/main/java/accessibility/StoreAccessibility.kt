package accessibility

import app.prefs.AppPreferences

/** Keeps whether the accessibility mode is on (the switch FeatureFlags reads). */
class StoreAccessibility(private val preferences: AppPreferences) {
    fun execute(enabled: Boolean) {
        preferences.setBoolean(KEY, enabled)
    }

    private companion object {
        const val KEY = "settings_accessibility"
    }
}
