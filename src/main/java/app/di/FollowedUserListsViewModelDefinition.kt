package app.di

import app.library.repository.ApiService
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository
import search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Four dependencies are resolved in argument order; the first missing binding aborts construction
 * before the view model exists.
 */
val FollowedUserListsViewModelDefinition: Function2<Scope, ParametersHolder, FollowedUserListsViewModel> = { scope, _ ->
    FollowedUserListsViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>(),
        getLocalUserId = scope.get<PurchaseRepository>(),
        remoteDataSource = scope.get<ApiService>(),
        getEmptySearch = scope.get<GetEmptySearch>()
    )
}
