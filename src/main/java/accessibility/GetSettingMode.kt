package accessibility

import app.prefs.AppPreferences

/** The screen mode the member chose: dark when true. */
class GetSettingMode(private val preferences: AppPreferences) {
    fun execute(): Boolean = preferences.settingsMode
}
