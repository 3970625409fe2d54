package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.DataSource

/** Definición factory. */
internal val DataSourceDefinition: Scope.(ParametersHolder) -> DataSource = {
    DataSource(api = get())
}
