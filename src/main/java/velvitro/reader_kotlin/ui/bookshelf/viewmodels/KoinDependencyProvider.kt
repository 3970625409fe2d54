/*
 * Supplies a LoanListAdapter as a no-argument function, so callers can defer resolving it from
 * Koin until the function is invoked with the stored qualifier and parameters.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.bookshelf.list.LoanListAdapter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinDependencyProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LoanListAdapter {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LoanListAdapter {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope: Scope =
            if (koinComponent is KoinScopeComponent) koinComponent.scope
            else koinComponent.getKoin().scopeRegistry.rootScope

        return scope.get(qualifier, parameters)
    }
}
