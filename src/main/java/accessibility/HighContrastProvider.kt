package accessibility

import app.prefs.AppPreferences

/** Whether the member turned high contrast on (the accessibility settings' screen mode). */
class HighContrastProvider(private val preferences: AppPreferences) {
    fun isEnabled(): Boolean = preferences.settingsMode
}
