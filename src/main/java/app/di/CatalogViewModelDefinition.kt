/*
 * Builds CatalogViewModel from four dependencies, each resolved by the type of its constructor
 * position; call-site parameters go unused.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CatalogViewModelDefinition: Function2<Scope, ParametersHolder, CatalogViewModel> = { scope, _ ->
    CatalogViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
