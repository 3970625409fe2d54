package whatsnew

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import novelties.Novelties

/** What's new shows once per version that lists novelties: a version newer than the last one shown. */
class ShouldShowWhatsNewUseCase(private val preferences: AppPreferences) {
    operator fun invoke(novelties: Novelties.VersionNovelties): Flow<Boolean> = flow {
        emit(novelties.items.isNotEmpty() && novelties.version > preferences.lastVersionWhatsNew)
    }
}
