/*
 * Builds NotificationPreferences from one dependency resolved in the Koin scope by its constructor
 * parameter type.
 */
package app.di

import app.domain.NotificationPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationPreferencesFactory : Function2<Scope, ParametersHolder, NotificationPreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationPreferences =
        NotificationPreferences(scope.get())
}
