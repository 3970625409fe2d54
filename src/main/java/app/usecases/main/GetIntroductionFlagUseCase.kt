package app.usecases.main

import app.config.ConfigClientRepository
import config.AppConfiguration
import intro.AppIntroPageConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetIntroductionFlagUseCase(private val repository: ConfigClientRepository) {


    /**
     * isMalfunction is true when the page is a malfunction notice that is enabled and has a
     * non-empty title and text.
     */
    fun getIntroductionFlags(configuration: AppConfiguration): Flow<IntroductionFlags> = repository.getIntroPage().map { appIntroPageConf ->
        IntroductionFlags(
            shouldShowIntroduction(configuration.appIntroPage, appIntroPageConf),
            configuration.appIntroPage?.isMalfunction == true && isIntroPageValid(configuration.appIntroPage),
            configuration.appIntroPage
        )
    }


    // The introduction is shown when the configured page has any content and differs from the repository's page.
    private fun shouldShowIntroduction(localAppIntroPageConf: AppIntroPageConfiguration?, appIntroPageConf: AppIntroPageConfiguration?) =
        with(localAppIntroPageConf) {
            // A configured page with every field null or empty never shows, even when it differs
            // from the repository's page.
            this != null && (!header
                .isNullOrEmpty() || !description
                .isNullOrEmpty() || !imageUrl
                .isNullOrEmpty() || !hyperlinkButtonText
                .isNullOrEmpty()) && localAppIntroPageConf != appIntroPageConf
        }

    private fun isIntroPageValid(appIntroPageConfiguration: AppIntroPageConfiguration?) =
        appIntroPageConfiguration?.isEnabled == true && appIntroPageConfiguration.header?.isNullOrEmpty() == false && appIntroPageConfiguration.description?.isNullOrEmpty() == false

    /**
     * appIntroPageConf carries the configuration's page, not the one read from the repository.
     */
    data class IntroductionFlags(
        val showIntroduction: Boolean,
        val isMalfunction: Boolean,
        val appIntroPageConf: AppIntroPageConfiguration?
    )
}
