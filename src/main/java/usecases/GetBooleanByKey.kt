package usecases

import app.prefs.AppPreferences

/** A switch of the member's settings, or the default when it was never set. */
class GetBooleanByKey(private val preferences: AppPreferences) {
    fun execute(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)
}
