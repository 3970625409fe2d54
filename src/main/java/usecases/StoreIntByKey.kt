package usecases

import app.prefs.AppPreferences

/** Keeps a number of the member's settings. */
class StoreIntByKey(private val preferences: AppPreferences) {
    fun execute(key: String, value: Int) {
        preferences.setInt(key, value)
    }
}
