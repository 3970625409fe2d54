package app.di

import android.app.AlarmManager
import android.media.AudioManager
import ht.AnalyticsManager
import app.auth.ApiServiceFactory
import app.auth.AuthInterceptor
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubUrlUseCase
import app.catalog.CatalogRepository
import app.config.MainService
import app.context.ContextHelper
import app.coroutines.SessionRepository
import agenda.GetEventsUseCase
import features.FeatureFlags
import app.library.repository.ApiService
import app.library.repository.BookRepository
import app.library.repository.DownloadManager2
import app.library.repository.SessionStore
import app.library.repository.Settings2
import app.menu.MenuComposer
import app.menu.MenuDependencies
import app.menu.MenuMapper
import os.MenuRepository
import network.NetworkUtils
import app.network.ResourceFlags
import app.prefs.AppPreferences
import app.prefs.DateComparisons
import app.remote.RemoteApiService
import app.requests.RequestFactory
import app.resources.ResourceProvider
import app.services.ComposedService
import app.store.DataProvider
import datasource.DataSource
import usecases.DateStore
import usecases.GetConfigurationUseCase
import usecases.PurchaseRepository
import user.SubscriptionRepository
import usecases.UpdateDateStore
import app.support.SimpleService
import analytics.AnalyticsTracker
import analytics.EventTracker
import tracking.UsageTracker
import usecases.BookUseCase
import app.usecases.CompositeUseCase
import usecases.LoanUseCase
import app.usecases.PreferencesUseCase
import usecases.ReturnUseCase
import app.usecases.ServiceUseCase
import app.usecases.SessionManager
import app.usecases.SessionUseCase
import usecases.SyncUseCase
import usecases.RefreshUseCase
import org.koin.core.module.dsl.singleOf
import app.usecases.UseCaseProcessor
import mediaplayer.helpers.StatsHelper
import app.mediaplayer.strategy.ExoPlayerStrategy
import app.mediaplayer.strategy.QuanerelStrategy
import app.mediaplayer.strategy.FreeFileStrategy
import app.mediaplayer.strategy.FreeUrlStrategy
import velvitro.reader.base.view.AppDatabase
import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext
import keygen.KeyGenManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecases.bookshelf.GetRecordUseCase

/**
 * Implementing Function1<Module, Unit> lets this object be used wherever Koin expects a module
 * declaration (Module.() -> Unit), since Kotlin treats a function type with a receiver and the
 * same function type taking that receiver as its first parameter as one type. Each definition
 * object named below supplies the construction logic. This object only binds those definitions to
 * types and picks their lifetimes.
 */
internal object CoreModuleDefinitions : Function1<Module, Unit> {

    /**
     * Runs once per Module that this object is applied to. Applying it to two modules loaded into
     * the same Koin container registers every type twice.
     */
    override fun invoke(koinModule: Module) {
        with(koinModule) {
            // single instance of app.context.ContextHelper
            single<ContextHelper>(definition = ContextHelperDefinition)
            // single instance of the dispatcher the view models run their UI work on
            single<CoroutineDispatcher> { Dispatchers.Main }
            // single instance of keygen.KeyGenManager, which AppPreferences is built with
            single<KeyGenManager> { KeyGenManager(androidContext()) }
            // single instance of app.prefs.AppPreferences
            single<AppPreferences>(definition = ContextSingleProvider)
            // single instance of network.NetworkUtils
            single<NetworkUtils>(definition = BaseContextServiceDefinition)
            // single instance of app.auth.AuthInterceptor
            single<AuthInterceptor>(definition = StorageDefinition)
            // single instance of app.resources.ResourceProvider
            single<ResourceProvider>(definition = ResourceFactory)
            // single instance of AppDatabase
            single<AppDatabase>(definition = DatabaseFactory)
            // single instance of android.app.AlarmManager
            single<AlarmManager>(definition = AlarmManagerDefinition)
            // single instance of android.media.AudioManager
            single<AudioManager>(definition = AudioManagerDefinition)
            // single instance of app.services.ComposedService
            single<ComposedService>(definition = ComposedServiceDefinition)
            // single instance of ht.AnalyticsManager
            single<AnalyticsManager>(definition = AppContextFactory)
            // factory instance of app.library.repository.ApiService
            factory<ApiService>(definition = ProfileFactory)
            // factory instance of app.library.repository.BookRepository
            factory<BookRepository>(definition = RepositoryFactory)
            // factory instance of app.library.repository.SessionStore
            factory<SessionStore>(definition = ReaderFactory)
            // factory instance of app.library.repository.DownloadManager2
            factory<DownloadManager2>(definition = AlarmSchedulerFactory)
            // factory instance of app.library.repository.Settings2
            factory<Settings2>(definition = ContextServiceDefinition)
            // single instance of app.coroutines.SessionRepository
            single<SessionRepository>(definition = DefaultClientDefinition)
            // single instance of app.auth.ApiServiceFactory
            single<ApiServiceFactory>(definition = UrlConfigDefinition)
            // single instance of app.store.DateStore
            single<DateStore>(definition = ServiceWrapperDefinition)
            // single instance of app.store.UpdateDateStore
            single<UpdateDateStore>(definition = ClientWrapperDefinition)
            // single instance of app.usecases.SessionManager
            single<SessionManager>(definition = SessionManagerDefinition)
            // single instance of app.usecases.LoanUseCase
            single<LoanUseCase>(definition = TokenManagerDefinition)
            // single instance of app.usecases.ReturnUseCase
            single<ReturnUseCase>(definition = UseCaseDefinition)
            // single instance of app.usecases.CompositeUseCase
            single<CompositeUseCase>(definition = CompositeUseCaseDefinition)
            // single instance of app.config.MainService
            single<MainService>(definition = MainServiceDefinition)
            // single instance of app.usecases.BookUseCase
            single<BookUseCase>(definition = ManagerDefinition)
            // single instance of app.usecases.UseCaseProcessor
            single<UseCaseProcessor>(definition = ProcessorDefinition)
            // single instance of usecases.SyncUseCase
            single<SyncUseCase>(definition = CoordinatorDefinition)
            // single instance of usecases.RefreshUseCase, built by its constructor
            singleOf(::RefreshUseCase)
            // single instance of app.bookclub.GetBookClubUrlUseCase
            single<GetBookClubUrlUseCase>(definition = ComposedSingleProvider)
            // single instance of usecases.bookshelf.GetRecordUseCase
            single<GetRecordUseCase>(definition = SingleDependencyProvider)
            // single instance of app.features.FeatureFlags
            single<FeatureFlags>(definition = SingleServiceProvider)
            // factory instance of app.usecases.ServiceUseCase
            factory<ServiceUseCase>(definition = FactoryServiceProvider)
            // factory instance of app.bookclub.GetBookClubConfiguration
            factory<GetBookClubConfiguration>(definition = FactoryBookClubProvider)
            // single instance of app.mediaplayer.strategy.ExoPlayerStrategy
            single<ExoPlayerStrategy>(definition = ContextParamSingleProvider)
            // single instance of app.mediaplayer.strategy.FreeUrlStrategy
            single<FreeUrlStrategy>(definition = TrackerFactory)
            // single instance of app.mediaplayer.strategy.FreeFileStrategy
            single<FreeFileStrategy>(definition = AnalyticsFactory)
            // single instance of app.mediaplayer.strategy.QuanerelStrategy
            single<QuanerelStrategy>(definition = NotifierFactory)
            // single instance of app.tracking.UsageTracker
            single<UsageTracker>(definition = MatomoTrackerFactory)
            // single instance of app.tracking.EventTracker
            single<EventTracker>(definition = FirebaseAnalyticsFactory)
            // single instance of app.support.SimpleService
            single<SimpleService>(definition = SimpleServiceDefinition)
            // single instance of app.tracking.AnalyticsTracker
            single<AnalyticsTracker>(definition = AnalyticsTrackerDefinition)
            // single instance of app.network.ResourceFlags
            single<ResourceFlags>(definition = ResourceFlagDefinition)
            // factory instance of app.remote.RemoteApiService
            factory<RemoteApiService>(definition = ApiServiceDefinition)
            // factory instance of app.requests.RequestFactory
            factory<RequestFactory>(definition = RequestFactoryDefinition)
            // factory instance of app.store.DataProvider
            factory<DataProvider>(definition = ProviderDefinition)
            // factory instance of mediaplayer.helpers.StatsHelper
            factory<StatsHelper>(definition = PairedRepositoryDefinition)
            // factory instance of app.menu.MenuRepository
            factory<MenuRepository>(definition = RepositoryDefinition)
            // factory instance of datasource.DataSource
            factory<DataSource>(definition = DataSourceDefinition)
            // factory instance of app.store.SubscriptionRepository
            factory<SubscriptionRepository>(definition = LocalSourceDefinition)
            // factory instance of app.menu.MenuMapper
            factory<MenuMapper>(definition = MapperDefinition)
            // factory instance of app.store.PurchaseRepository
            factory<PurchaseRepository>(definition = GatewayDefinition)
            // factory instance of app.menu.MenuComposer
            factory<MenuComposer>(definition = ComposedFactoryProvider)
            // factory instance of app.menu.MenuDependencies
            factory<MenuDependencies>(definition = FactoryDependencyProvider)
            // factory instance of app.catalog.CatalogRepository
            factory<CatalogRepository>(definition = NoArgFactoryProvider)
            // factory instance of app.prefs.DateComparisons
            factory<DateComparisons>(definition = NoArgSingleProvider)
            // single instance of app.store.GetConfigurationUseCase
            single<GetConfigurationUseCase>(definition = SingleConfigurationProvider)
            // single instance of app.events.GetEventsUseCase
            single<GetEventsUseCase>(definition = SingleEventsProvider)
            // single instance of app.store.GetConfigurationUseCase
            single<GetConfigurationUseCase>(definition = SingleConfigurationAltProvider)
            // single instance of app.usecases.SessionUseCase
            single<SessionUseCase>(definition = SessionFactory)
            // single instance of app.usecases.PreferencesUseCase
            single<PreferencesUseCase>(definition = PreferencesFactory)
            // factory instance of app.requests.RequestFactory
            factory<RequestFactory>(definition = CatalogFactory)
        }
    }

}
