package app.di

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

    // The classes the view models and use cases above take, each built from the bindings it takes in turn;
    // one shared instance of each class the app looks up itself (its stores, buses and managers).
    single { HttpClientProvider(get()) }
    single { OfflineManager() }
    single { BookmarkEventBus() }
    single { ItemStore() }
}
