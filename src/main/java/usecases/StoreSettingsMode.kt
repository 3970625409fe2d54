package usecases

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps the screen mode (dark when true) the member chose, then emits it as kept. */
class StoreSettingsMode(private val preferences: AppPreferences) {
    fun execute(nightMode: Boolean): Flow<Boolean> = flow {
        preferences.settingsMode = nightMode
        emit(preferences.settingsMode)
    }
}
