package app.store

import app.prefs.AppPreferences

/**
 * Saves the day the app last asked the store for an update, so it asks at most once a day.
 */
class UpdateDateStore(private val store: AppPreferences) {
    fun save(date: String) {
        store.setString(KEY_LAST_UPDATE_CHECK, date)
    }

    companion object {
        const val KEY_LAST_UPDATE_CHECK = "last_update_check_date"
    }
}
