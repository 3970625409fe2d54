package usecases

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps whether the member allowed streaming on mobile data for the title being opened; emits what was kept. */
class StoreAllowTemporaryDataStreamUseCase(private val preferences: AppPreferences) {
    operator fun invoke(allow: Boolean): Flow<Boolean> = flow {
        preferences.allowTemporaryDataStream = allow
        emit(preferences.allowTemporaryDataStream)
    }
}
