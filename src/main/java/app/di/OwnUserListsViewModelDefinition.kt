package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch
import app.library.repository.ApiService

/**
 * ViewModel definition for OwnUserListsViewModel, resolving four collaborators from the requesting
 * scope.
 */
internal object OwnUserListsViewModelDefinition :
    Function2<Scope, ParametersHolder, OwnUserListsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OwnUserListsViewModel {
        // Positional order must match the constructor: dispatcher, purchases, API service, empty
        // search; all lookups are unqualified and throw when a binding is absent.
        return OwnUserListsViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<PurchaseRepository>(),
            scope.get<ApiService>(),
            scope.get<GetEmptySearch>()
        )
    }
}
