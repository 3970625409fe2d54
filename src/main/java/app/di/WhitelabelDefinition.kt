/*
 * Builds app.databinding.Whitelabel from the NotificationService resolved in the requesting scope;
 * the ParametersHolder argument is never read.
 */
package app.di

import app.config.NotificationService
import app.databinding.Whitelabel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WhitelabelDefinition : Function2<Scope, ParametersHolder, Whitelabel> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): Whitelabel {
        // Default lookup with null qualifier; throws if NotificationService has no binding.
        return Whitelabel(
            `$this$_scoped`.get<NotificationService>(
                NotificationService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
