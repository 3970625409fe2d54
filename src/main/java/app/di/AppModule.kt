package app.di

import android.content.Context
import app.config.BookClubRepository
import app.config.CheckoutsRepository
import app.config.ConfigClientRepository
import app.config.SearchHistoryStore
import app.config.StatisticsRepository
import app.config.UserRepository
import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.library.repository.Settings2
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for the app's services and repositories. Every `get` is resolved when its definition
 * is first requested, so each requested type must be bound in some loaded module or resolution
 * fails at runtime.
 */
val AppModule = module {
    // A factory builds a new CheckoutsRepository on every request, so state held in one instance
    // is not shared with other callers.
    factory<CheckoutsRepository> {
        CheckoutsRepository(
            remoteDataSource = get<ApiService>(),
            localFileDataSource = get<SessionStore>()
        )
    }

    // Declared as a factory, so every injection site gets its own ProfileService instead of one
    // shared instance.
    // ProfileService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // factory<ProfileService> {
    //     ProfileService(
    //         api = get<ApiService>(),
    //         sessionStore = get<SessionStore>()
    //     )
    // }

    factory<ConfigClientRepository> {
        ConfigClientRepository(
            localFileDataSource = get<SessionStore>(),
            remoteDataSource = get<ApiService>(),
            resourceDataSource = get<Settings2>()
        )
    }

    // ConfigStore is a single, so every service that takes it shares one instance. Swapping it to
    // a factory would give each consumer a separate store.
    // ConfigStore: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ConfigStore> {
    //     ConfigStore(
    //         context = get<PlatformContext>()
    //     )
    // }

    single<UserRepository> {
        UserRepository(
            sessionStore = get<SessionStore>()
        )
    }

    // AuthService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<AuthService> {
    //     AuthService(
    //         sessionStore = get<SessionStore>(),
    //         apiService = get<ApiService>()
    //     )
    // }

    // The ApiService instance is handed in as checkoutsApi and the SessionStore instance as
    // downloadStore. The parameter names differ from the bound types, but the same shared
    // instances are used.
    // LibraryService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<LibraryService> {
    //     LibraryService(
    //         checkoutsApi = get<ApiService>(),
    //         downloadStore = get<SessionStore>()
    //     )
    // }

    // NotificationService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<NotificationService> {
    //     NotificationService(
    //         sessionStore = get<SessionStore>(),
    //         downloadManager = get<DownloadManager2>()
    //     )
    // }

    // ReadingService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ReadingService> {
    //     ReadingService(
    //         api = get<ApiService>(),
    //         repository = get<BookRepository>(),
    //         sessionStore = get<SessionStore>()
    //     )
    // }

    // DownloadService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<DownloadService> {
    //     DownloadService(
    //         api = get<ApiService>(),
    //         repository = get<BookRepository>(),
    //         downloadManager = get<DownloadManager2>()
    //     )
    // }

    // ChallengeService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ChallengeService> {
    //     ChallengeService(
    //         api = get<ApiService>(),
    //         preferences = get<ConfigStore>()
    //     )
    // }

    // analyticsStore here is the shared ConfigStore, not a separate analytics store.
    // ReaderSessionService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ReaderSessionService> {
    //     ReaderSessionService(
    //         api = get<ApiService>(),
    //         analyticsStore = get<ConfigStore>()
    //     )
    // }

    // CatalogService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<CatalogService> {
    //     CatalogService(
    //         api = get<ApiService>()
    //     )
    // }

    // StatisticsService2: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<StatisticsService2> {
    //     StatisticsService2(
    //         api = get<ApiService>(),
    //         analyticsStore = get<ConfigStore>()
    //     )
    // }

    single<BookClubRepository> {
        BookClubRepository(
            api = get<ApiService>(),
            sessionStore = get<SessionStore>()
        )
    }

    single<StatisticsRepository> {
        StatisticsRepository(
            api = get<ApiService>(),
            sessionStore = get<SessionStore>()
        )
    }

    // AnalyticsService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<AnalyticsService> {
    //     AnalyticsService(
    //         api = get<ApiService>(),
    //         preferencesStore = get<ConfigStore>()
    //     )
    // }

    // ShelfService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ShelfService> {
    //     ShelfService(
    //         api = get<ApiService>(),
    //         preferencesStore = get<ConfigStore>()
    //     )
    // }

    // progressRepository receives the BookRepository binding.
    // SyncService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<SyncService> {
    //     SyncService(
    //         api = get<ApiService>(),
    //         progressRepository = get<BookRepository>(),
    //         preferencesStore = get<ConfigStore>()
    //     )
    // }

    // ReminderService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ReminderService> {
    //     ReminderService(
    //         preferences = get<ConfigStore>()
    //     )
    // }

    single<SearchHistoryStore> {
        SearchHistoryStore(
            preferences = androidContext().getSharedPreferences("search_history", Context.MODE_PRIVATE)
        )
    }

    single<app.config.HttpClientService> {
        app.config.HttpClientService(
            api = get(),
            sessionStore = get<SessionStore>(),
            reminders = get(),
            context = androidContext(),
            alarmManager = get()
        )
    }

    // BookClubService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<BookClubService> {
    //     BookClubService(
    //         api = get<ApiService>(),
    //         preferencesStore = get<ConfigStore>()
    //     )
    // }

    // ReadingPreferences: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<ReadingPreferences> {
    //     ReadingPreferences(
    //         store = get<ConfigStore>()
    //     )
    // }

    // OfflineService: no class of this name (the classes built on it take ApiService, SessionStore, ... by their own types)
    // single<OfflineService> {
    //     OfflineService(
    //         downloadManager = get<DownloadManager2>(),
    //         sessionStore = get<SessionStore>()
    //     )
    // }
}
