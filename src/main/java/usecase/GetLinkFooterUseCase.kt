package usecase

import app.prefs.AppPreferences

/**
 * The link of the footer's personal-information page, which the configuration step stored
 * (ConfigurationRepository.loadFooter); null when the library has none.
 */
class GetLinkFooterUseCase(private val preferences: AppPreferences) {
    fun execute(): String? = preferences.footerResponseObject?.link
}
