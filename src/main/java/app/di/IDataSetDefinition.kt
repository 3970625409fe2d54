/*
 * Builds IDataSet positionally from the DataSourceConfig in the calling scope, ignoring
 * parameters.
 */
package app.di

import data.DataSourceConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.IDataSet

val IDataSetDefinition: Function2<Scope, ParametersHolder, IDataSet> = { scope, _ ->
    IDataSet(scope.get<DataSourceConfig>())
}
