package app.di

import app.keystore.KeyStoreHelper
import keygen.KeyGenManager
import org.koin.android.ext.koin.androidContext
import ht.AnalyticsManager
import app.auth.ApiServiceFactory
import app.auth.AuthInterceptor
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubUrlUseCase
import app.catalog.CatalogRepository
import app.config.MainService
import app.context.ContextHelper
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
import app.network.ResourceFlags
import app.prefs.AppPreferences
import app.remote.RemoteApiService
import app.requests.RequestFactory
import app.resources.ResourceProvider
import app.services.ComposedService
import app.store.DataProvider
import datasource.DataSource
import app.store.DateStore
import usecases.GetConfigurationUseCase
import usecases.PurchaseRepository
import user.SubscriptionRepository
import app.store.UpdateDateStore
import app.support.SimpleService
import analytics.EventTracker
import analytics.AnalyticsBackend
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
import okhttp3.OkHttpClient
import usecases.bookshelf.GetRecordUseCase
import app.authors.list.JalroDexAdapter
import app.bookshelf.list.LoanListAdapter
import vv.CertificateAdapter
import app.dialogs.DialogAdapter
import adapters.DialogListAdapter
import app.groups.GroupAdapter
import groups.GroupListAdapter
import app.items.ItemListAdapter
import vv.RecordAdapter
import app.reviews.ReviewListAdapter
import badges.BadgeAdapter
import adapters.CardAdapter
import app.rewards.RewardAdapter
import app.config.NotificationService
import statistics.BookStatisticsAdapter
import statistics.TotalStatisticsAdapter
import app.suggestions.SuggestionsAdapter
import app.ui.menu.InvitationsAdapter
import app.ui.menu.UserAccountMenuAdapter
import search.WordSearchAdapter
import catalog.CatalogAdapter
import checkouts.CheckoutHistoryAdapter
import challenges.list.ChallengeListAdapter
import holds.list.HoldListAdapter
import notifications.NotificationListAdapter
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import org.koin.dsl.module
import ui.devices.DevicesAdapter
import org.koin.dsl.module

/**
 * The lines of the app's Koin modules whose classes are not in the build yet. Each line goes back
 * into its module (CoreModuleDefinitions, the factory and activity modules of AppModules) as soon
 * as its classes compile, and AppModules loads DataModuleDefinitions, AppModule and AppModule2
 * as soon as they do.
 */
internal object PendingCoreDefinitions : Function1<Module, Unit> {

    override fun invoke(koinModule: Module) {
        with(koinModule) {
            // single instance of app.context.ContextHelper
            single<ContextHelper>(definition = ContextHelperDefinition)
            // single instance of keygen.KeyGenManager (the app's key store), which AppPreferences is built with
            single<KeyGenManager> { KeyStoreHelper(androidContext()) }
            // single instance of app.prefs.AppPreferences
            single<AppPreferences>(definition = ContextSingleProvider)
            // single instance of app.auth.AuthInterceptor
            single<AuthInterceptor>(definition = StorageDefinition)
            // single instance of app.resources.ResourceProvider
            single<ResourceProvider>(definition = ResourceFactory)
            // single instance of AppDatabase
            single<AppDatabase>(definition = DatabaseFactory)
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
            // single instance of the HTTP client ApiServiceFactory builds every Retrofit service on,
            // carrying the app's AuthInterceptor
            single<OkHttpClient> { OkHttpClient.Builder().addInterceptor(get<AuthInterceptor>()).build() }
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
            // single instance of analytics.MatomoAnalytics, the analytics backend when a Matomo site is configured
            single<AnalyticsBackend>(definition = MatomoTrackerFactory)
            // single instance of app.tracking.EventTracker
            single<EventTracker>(definition = FirebaseAnalyticsFactory)
            // single instance of app.support.SimpleService
            single<SimpleService>(definition = SimpleServiceDefinition)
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

/** Waiting lines of AppModules' module of adapters. */
private val pendingFactoryModule = module(createdAtStart = false) {
    // Every adapter is a factory, so each injection returns a new instance. A RecyclerView adapter
    // holds per-list state, so one shared instance would mix data between screens.
    factory { DevicesAdapter()}
    factory { UserAccountMenuAdapter() }
    factory { InvitationsAdapter() }
    factory { CardAdapter() }
    factory { BadgeAdapter() }
    factory { RewardAdapter() }
    factory { CatalogAdapter() }
    factory { WordSearchAdapter() }
    // This adapter needs a ViewMode passed as a parameter at injection time. Resolving it without
    // one fails at runtime, because parameters.get finds no value of that type.
    factory { parameters -> ChallengeListAdapter(parameters.get<ChallengeListAdapter.ViewMode>()) }
    factory { RecordAdapter() }
    factory { CheckoutHistoryAdapter() }
    factory { BookStatisticsAdapter() }
    factory { TotalStatisticsAdapter() }
    factory { ReviewListAdapter() }
    factory { GroupListAdapter() }
    factory { GroupAdapter() }
    factory { CertificateAdapter() }
    factory { HoldListAdapter() }
    factory { NotificationListAdapter() }
    factory { SuggestionsAdapter() }
    // Reads the configuration each time an adapter is built, so a new LoanListAdapter reflects the
    // current setting. When execute() returns null, downloads default to allowed.
    factory {
        val getConfigurationUseCase = GetConfigurationUseCase(get<NotificationService>())
        val configuration = getConfigurationUseCase.execute()
        LoanListAdapter(configuration?.isDownloadAllowed()?:true)
    }
    factory { ItemListAdapter() }
    factory { JalroDexAdapter() }
    factory { DialogAdapter() }
    factory { DialogListAdapter() }
}

/** Waiting lines of AppModules' module of activity scopes. */
private val pendingActivityModule = module(createdAtStart = false) {

    // These empty scopes let each activity own a Koin scope whose instances end with it. Adding
    // scoped definitions inside the braces ties their lifetime to that activity.
    scope<MainActivity> { }
    // A second class named MainActivity from another package needs its own scope, so it is given
    // by its full name to tell the two apart.
    scope<velvitro.reader_kotlin.ui.main.MainActivity> { }
    scope<MainBottomNavigationActivity> { }
    scope<InformationActivity> { }
    scope<ReaderViewActivity> { }
    scope<LibraryInformationBookActivity> { }
    scope<LanguageActivity> { }
    scope<NubePlayerActivity> { }
    scope<ExternalLinkActivity> { }
    scope<AddSuggestPurchaseActivity> { }
    scope<PictureAppCompatActivity> { }
    scope<QuanerelActivity> { }
    scope<ExoPlayerActivity> { }
    scope<GalleryImageActivity> { }
    scope<SignUpActivity> { }
    scope<DeactivateActivity> { }
    scope<AddReviewActivity> { }
    scope<AuthenticationActivity> { }
    scope<MediaPlayerActivity> { }
}

/** The modules AppModules loads, beside its own, once they compile. */
private val pendingModules = listOf(
    module(createdAtStart = false, moduleDeclaration = PendingCoreDefinitions),
    module(createdAtStart = false, moduleDeclaration = DataModuleDefinitions),
    AppModule,
    pendingFactoryModule,
    AppModule2,
    pendingActivityModule
)
