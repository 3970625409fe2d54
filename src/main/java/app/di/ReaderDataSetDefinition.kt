/*
 * Builds an app.config.IDataSet over the ReaderSessionService resolved in the requesting scope;
 * CatalogDataSetDefinition yields the same type from CatalogService.
 */
package app.di

import app.config.ReaderSessionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.IDataSet

internal object ReaderDataSetDefinition : Function2<Scope, ParametersHolder, IDataSet> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): IDataSet {
        // Default lookup; throws if ReaderSessionService is unbound.
        return IDataSet(
            `$this$_scoped`.get<ReaderSessionService>(
                ReaderSessionService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
