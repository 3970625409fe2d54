/*
 * Emits whether onboarding should run: true only when the repository reports the app as not
 * configured, the configuration has onboarding items and the patron has not completed onboarding.
 */
package app.usecases.main

import app.config.ConfigClientRepository
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.user.Patron

class GetOnboardingFlagUseCase(private val repository: ConfigClientRepository) {

    fun getOnboardingFlag(patron: Patron, configuration: AppConfiguration): Flow<Boolean> =
        repository.isConfigured().map { isConfigured -> !isConfigured && isOnboardingRequired(configuration, patron) }


    private fun isOnboardingRequired(configuration: AppConfiguration, patron: Patron): Boolean =
        with(configuration.onboarding) {
            // A null onboarding section or item list gives false, and only an explicit false for
            // onboardingCompleted passes.
            this?.items?.isNotEmpty() == true && patron.onboardingCompleted == false
        }

}
