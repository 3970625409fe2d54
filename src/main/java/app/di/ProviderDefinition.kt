package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.catalog.CatalogRepository

/** Definición factory. */
internal val ProviderDefinition: Scope.(ParametersHolder) -> CatalogRepository = {
    CatalogRepository(api = get())
}
