package app.di

import app.coroutines.SessionRepository
import usecases.GetConfigurationUseCase
import usecases.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import app.lists.ListItemRepository
import userlists.UserListRepository

/**
 * Each dependency is resolved from the caller's scope at creation time, so any missing binding
 * throws when this definition runs.
 */
val EditUserListViewModelDefinition = { scope: Scope, params: ParametersHolder -> EditUserListViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     purchaseRepository = scope.get<PurchaseRepository>(),
     userListRepository = scope.get<UserListRepository>(),
     listItemRepository = scope.get<ListItemRepository>(),
     configurationUseCase = scope.get<GetConfigurationUseCase>()
) }
