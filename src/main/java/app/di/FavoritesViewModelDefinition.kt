package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch
import app.library.repository.ApiService

/**
 * ViewModel definition for FavoritesViewModel, resolving four collaborators from the requesting
 * scope.
 */
internal object FavoritesViewModelDefinition :
    Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FavoritesViewModel {
        // Order as the FavoritesViewModel constructor takes them: dispatcher, API service, the
        // member's id, empty search; every dependency must be bound in or above this scope.
        return FavoritesViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<ApiService>(),
            scope.get<PurchaseRepository>(),
            scope.get<GetEmptySearch>()
        )
    }
}
