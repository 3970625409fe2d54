/*
 * Builds an EditUserListViewModel from four scope bindings passed by named argument, so their
 * order here is not tied to the constructor.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import account.IsKbUseCase
import app.library.repository.ApiService
import usecases.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel

/**
 * getLocalUserId receives the PurchaseRepository itself and isKB receives the IsKbUseCase; a
 * missing binding makes scope.get throw at creation.
 */
val EditUserListViewModelDefinition = { scope: Scope, params: ParametersHolder -> EditUserListViewModel(
     uiDispatcher = scope.get<CoroutineDispatcher>(),
     getLocalUserId = scope.get<PurchaseRepository>(),
     remoteDataSource = scope.get<ApiService>(),
     isKB = scope.get<IsKbUseCase>()
) }
