/*
 * Builds an app.config.IDataSet over the CatalogService resolved from the requesting scope;
 * ReaderDataSetDefinition builds the same type from ReaderSessionService instead.
 */
package app.di

import app.config.CatalogService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.IDataSet

internal object CatalogDataSetDefinition :
    Function2<Scope, ParametersHolder, IDataSet> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): IDataSet {
        return IDataSet(
            `$this$_scoped`.get<CatalogService>(CatalogService::class, null, null)
        )
    }
}
