package app.store

import app.prefs.AppPreferences

/**
 * The day the app last asked the store for an update ("yyyy/MM/dd"), as [UpdateDateStore] saved
 * it; empty before the first time.
 */
class DateStore(private val store: AppPreferences) {
    fun getDate(): String = store.getStoredValue(UpdateDateStore.KEY_LAST_UPDATE_CHECK)
}
