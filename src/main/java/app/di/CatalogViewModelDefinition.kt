package app.di

import catalog.CatalogFilterUseCase
import app.catalog.CatalogRepository
import catalog.CatalogSearchUseCase
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Four dependencies are resolved in argument order; the catalog repository is passed under the
 * generic name repository.
 */
val CatalogViewModelDefinition: Function2<Scope, ParametersHolder, CatalogViewModel> = { scope, _ ->
    CatalogViewModel(
        sessionRepository = scope.get<SessionRepository>(),
        repository = scope.get<CatalogRepository>(),
        filterUseCase = scope.get<CatalogFilterUseCase>(),
        searchUseCase = scope.get<CatalogSearchUseCase>()
    )
}
