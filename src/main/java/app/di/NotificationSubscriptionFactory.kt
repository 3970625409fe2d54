/*
 * Creates a NotificationSubscription from a single scope-resolved dependency, and reads nothing
 * from the parameters holder.
 */
package app.di

import account.NotificationSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSubscriptionFactory : Function2<Scope, ParametersHolder, NotificationSubscription> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSubscription =
        NotificationSubscription(scope.get())
}
