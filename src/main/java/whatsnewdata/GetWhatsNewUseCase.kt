package whatsnewdata

import app.prefs.AppPreferences
import novelties.Novelties

/** The novelties of the installed version for the what's-new screen; once seen, that version is kept as shown. */
class GetWhatsNewUseCase(private val novelties: Novelties, private val preferences: AppPreferences) {
    operator fun invoke(): Novelties.VersionNovelties = novelties.getNovelties()

    fun markShown(version: Float) {
        preferences.lastVersionWhatsNew = version
    }
}
