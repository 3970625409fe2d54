/*
 * Resolves an AnalyticsTracker from Koin on every call, forwarding the stored qualifier and
 * parameter definition. As a Function0, it can be handed to anything expecting a no-argument
 * tracker supplier.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import analytics.AnalyticsTracker
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BookshelfViewModelAnalyticsProvider(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<AnalyticsTracker> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AnalyticsTracker {
        // Scoped components resolve from their own scope, all others from the root scope
        val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
        // Each invocation does a fresh lookup, so whether the same tracker instance comes back
        // depends on how it is registered in Koin.
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
