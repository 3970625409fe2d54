/*
 * Builds NotificationPreferences over the NotificationSettingsService resolved from the requesting
 * scope; the ParametersHolder argument is never read.
 */
package app.di

import app.config.NotificationSettingsService
import app.domain.NotificationPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationPreferencesDefinition : Function2<Scope, ParametersHolder, NotificationPreferences> {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): NotificationPreferences {
        // Explicit class with null qualifier and parameters is the default lookup, so a missing
        // NotificationSettingsService binding throws here.
        return NotificationPreferences(
            `$this$factory`.get<NotificationSettingsService>(
                NotificationSettingsService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
