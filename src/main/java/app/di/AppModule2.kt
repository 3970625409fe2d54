package app.di

import app.config.BookClubRepository
import app.config.ConfigClientRepository
import app.config.LoginRepository
import app.network.CookieHelper
import usecases.ClientAuthorizationTokenUseCase
import usecases.ExternalLoginUrlUseCase
import usecases.ExternalLoginUseCase
import usecases.HasCustomLoginFieldUseCase
import usecases.LoginInformationUseCase
import usecases.VelvitroLoginUseCase
import bz.HttpClientProvider
import ds.OfflineManager
import events.BookmarkEventBus
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import storage.ItemStore

// Each screen scope provides its view model and the use cases scoped to it.
val AppModule2 = module {
    viewModel(definition = NavigationViewModelDefinition)
    // MoreFragment is a plain Fragment, so its view model is taken from the root.
    viewModel(definition = MoreViewModelDefinition)

    // This root definition lets LoginViewModel be obtained without opening the login fragment
    // scope. The use cases it needs must then also be available outside that scope.
    viewModel(definition = LoginViewModelFactory)

    // The classes the view models and use cases above take, each built from the bindings it takes in turn;
    // one shared instance of each class the app looks up itself (its stores, buses and managers).
    single { HttpClientProvider(get()) }
    single { OfflineManager() }
    single { BookmarkEventBus() }
    single { ItemStore() }
    factory { ConfigClientRepository(get(), get(), get()) }
    factory { BookClubRepository(get(), get()) }
    factory<LoginRepository>(definition = LoginRepositoryDefinition)
    factory { LoginInformationUseCase(get()) }
    factory { ExternalLoginUrlUseCase(get()) }
    factory { VelvitroLoginUseCase(get(), get()) }
    factory { ExternalLoginUseCase(get(), get()) }
    factory { HasCustomLoginFieldUseCase(get()) }
    factory { ClientAuthorizationTokenUseCase(get()) }
    single { CookieHelper() }
}
