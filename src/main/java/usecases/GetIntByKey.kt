package usecases

import app.prefs.AppPreferences

/** A number of the member's settings (0 when it was never set). */
class GetIntByKey(private val preferences: AppPreferences) {
    fun execute(key: String): Int = preferences.getInt(key)
}
