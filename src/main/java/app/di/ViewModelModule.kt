/*
 * Registers four screen view models with Koin. Each one is built by resolving its dependencies by
 * type, so every type asked for with get must be bound in a loaded module, or creation fails at
 * runtime. Each view model receives the CoroutineDispatcher binding as its uiDispatcher. A
 * NotificationManager is also declared inside a scope keyed on NotificationContentViewModel.
 */
package app.di

import app.config.NotificationService
import kotlinx.coroutines.CoroutineDispatcher
import usecases.GetConfigurationUseCase
import app.domain.NotificationManager
import app.library.repository.ApiService
import usecases.PurchaseRepository
import features.FeatureFlags
import app.lists.ListUseCase
import userlists.ShelfRepository
import userlists.GetUserListUseCase
import userlists.DeleteUserListUseCase
import userlists.UnFollowUserListUseCase
import account.IsKbUseCase
import library.NotificationUseCase
import search.GetEmptySearch
import listrecords.SearchUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModelModule = module {
    viewModel {
        IntroductionViewModel(
            uiDispatcher = get<CoroutineDispatcher>(),
            configuration = get<GetConfigurationUseCase>()
        )
    }

    viewModel {
        NotificationContentViewModel(
            uiDispatcher = get<CoroutineDispatcher>(),
            api = get<ApiService>()
        )
    }

    // Scoped definitions are resolved only from a scope of this type, so there is one
    // NotificationManager per scope instance rather than one for the whole app.
    scope<NotificationContentViewModel> {
        scoped {
            NotificationManager(
                appNotificationManagerService = get<NotificationService>()
            )
        }
    }

    // Each get picks its binding by the type in angle brackets, not by the parameter name, so
    // getLocalUserId receives the PurchaseRepository binding and followUserList receives the
    // ShelfRepository one.
    viewModel {
        UserListDetailViewModel(
            uiDispatcher = get<CoroutineDispatcher>(),
            getUserList = get<GetUserListUseCase>(),
            getEmptySearch = get<GetEmptySearch>(),
            deleteUserList = get<DeleteUserListUseCase>(),
            getLocalUserId = get<PurchaseRepository>(),
            deleteRecordFromList = get<SearchUseCase>(),
            getLibraryUrl = get<NotificationUseCase>(),
            followUserList = get<ShelfRepository>(),
            unFollowUserList = get<UnFollowUserListUseCase>(),
            isKB = get<IsKbUseCase>()
        )
    }

    viewModel {
        CustomBottomSheetDialogViewModel(
            uiDispatcher = get<CoroutineDispatcher>(),
            featureFlags = get<FeatureFlags>()
        )
    }
}
