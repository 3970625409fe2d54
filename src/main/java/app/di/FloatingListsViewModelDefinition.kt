/*
 * Koin definition function that builds FloatingListsViewModel from a CoroutineDispatcher and an
 * ApiService, both resolved from the scope.
 */
package app.di

import app.library.repository.ApiService
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Definición para FloatingListsViewModel
 */
object FloatingListsViewModelDefinition : (Scope, ParametersHolder) -> FloatingListsViewModel {
    /**
     * params is ignored, so per-call arguments never reach the view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FloatingListsViewModel {
        // Named arguments bind each resolved dependency to its parameter, whatever the
        // constructor's order.
        return FloatingListsViewModel(
            uiDispatcher = scope.get<CoroutineDispatcher>(),
            remoteDataSource = scope.get<ApiService>()
        )
    }
}
