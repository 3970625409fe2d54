package app.di

import followed.FollowedUsersUseCase
import lists.ListsUseCase
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository
import search.GetEmptySearch
import app.coroutines.SessionRepository

/**
 * Five dependencies are resolved in argument order; the first missing binding aborts construction
 * before the view model exists.
 */
val FollowedUserListsViewModelDefinition: Function2<Scope, ParametersHolder, FollowedUserListsViewModel> = { scope, _ ->
    FollowedUserListsViewModel(
        sessionRepository = scope.get<SessionRepository>(),
        purchaseRepository = scope.get<PurchaseRepository>(),
        followedUsersUseCase = scope.get<FollowedUsersUseCase>(),
        getEmptySearch = scope.get<GetEmptySearch>(),
        listsUseCase = scope.get<ListsUseCase>()
    )
}
