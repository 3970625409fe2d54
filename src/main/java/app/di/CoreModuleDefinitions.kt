package app.di

import app.auth.ApiServiceFactory
import app.auth.AuthInterceptor
import app.keystore.KeyStoreHelper
import app.library.repository.ApiService
import app.library.repository.BookRepository
import app.library.repository.SessionStore
import app.prefs.AppPreferences
import velvitro.reader.base.view.AppDatabase
import app.store.DateStore
import app.store.UpdateDateStore
import datasource.DataSource
import keygen.KeyGenManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import usecases.BookUseCase
import usecases.LoanUseCase
import usecases.RefreshUseCase
import usecases.ReturnUseCase
import usecases.SyncUseCase
import analytics.AnalyticsBackend
import analytics.AnalyticsTracker
import android.app.AlarmManager
import android.media.AudioManager
import kotlinx.coroutines.CoroutineDispatcher
import app.prefs.DateComparisons
import network.NetworkUtils
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import usecases.GetConfigurationUseCase
import app.library.repository.Settings2
import user.SubscriptionRepository
import ht.AnalyticsManager
import app.mediaplayer.strategy.ExoPlayerStrategy
import features.FeatureFlags
import app.mediaplayer.strategy.FreeFileStrategy
import app.mediaplayer.strategy.FreeUrlStrategy
import usecases.bookshelf.GetRecordUseCase
import os.MenuRepository
import usecases.PurchaseRepository
import app.mediaplayer.strategy.QuanerelStrategy
import mediaplayer.helpers.StatsHelper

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
            // single instance of network.NetworkUtils
            single<NetworkUtils>(definition = BaseContextServiceDefinition)
            // single instance of android.app.AlarmManager
            single<AlarmManager>(definition = AlarmManagerDefinition)
            // single instance of android.media.AudioManager
            single<AudioManager>(definition = AudioManagerDefinition)
            // single instance of app.coroutines.CoroutineDispatcher
            single<CoroutineDispatcher>(definition = DefaultClientDefinition)
            // single instance of analytics.AnalyticsTracker
            single<AnalyticsTracker>(definition = AnalyticsTrackerDefinition)
            // factory instance of app.prefs.DateComparisons
            factory<DateComparisons>(definition = NoArgSingleProvider)
            // single instance of analytics.MatomoAnalytics, the analytics backend when a Matomo site is configured
            single<AnalyticsBackend>(definition = MatomoTrackerFactory)
            // single instance of the app's base HTTP client: the interceptor's own requests go out on it
            // as it is (HttpClientProvider), the Retrofit services on it with the AuthInterceptor added
            single<OkHttpClient> { OkHttpClient() }
            // single instance of usecases.GetConfigurationUseCase
            single<GetConfigurationUseCase>(qualifier = named("SingleConfigurationProvider"), definition = SingleConfigurationProvider)
            // single instance of usecases.GetConfigurationUseCase
            single<GetConfigurationUseCase>(definition = SingleConfigurationAltProvider)
            // factory instance of app.library.repository.Settings2
            factory<Settings2>(definition = ContextServiceDefinition)
            // factory instance of user.SubscriptionRepository
            factory<SubscriptionRepository>(definition = LocalSourceDefinition)
            // single instance of keygen.KeyGenManager (the app's key store), which AppPreferences is built with
            single<KeyGenManager> { KeyStoreHelper(androidContext()) }
            // single instance of app.prefs.AppPreferences
            single<AppPreferences>(definition = ContextSingleProvider)
            // single instance of AppDatabase
            single<AppDatabase>(definition = DatabaseFactory)
            // factory instance of app.library.repository.BookRepository
            factory<BookRepository>(definition = RepositoryFactory)
            // single instance of app.auth.AuthInterceptor
            single<AuthInterceptor>(definition = StorageDefinition)
            // factory instance of app.library.repository.ApiService
            factory<ApiService>(definition = ProfileFactory)
            // factory instance of app.library.repository.SessionStore
            factory<SessionStore>(definition = ReaderFactory)
            // single instance of app.auth.ApiServiceFactory
            single<ApiServiceFactory>(definition = UrlConfigDefinition)
            // single instance of app.store.DateStore
            single<DateStore>(definition = ServiceWrapperDefinition)
            // single instance of app.store.UpdateDateStore
            single<UpdateDateStore>(definition = ClientWrapperDefinition)
            // single instance of app.usecases.LoanUseCase
            single<LoanUseCase>(definition = TokenManagerDefinition)
            // single instance of app.usecases.ReturnUseCase
            single<ReturnUseCase>(definition = UseCaseDefinition)
            // single instance of app.usecases.BookUseCase
            single<BookUseCase>(definition = ManagerDefinition)
            // single instance of usecases.SyncUseCase
            single<SyncUseCase>(definition = CoordinatorDefinition)
            // single instance of usecases.RefreshUseCase, built by its constructor
            singleOf(::RefreshUseCase)
            // factory instance of datasource.DataSource
            factory<DataSource>(definition = DataSourceDefinition)
            // single instance of ht.AnalyticsManager
            single<AnalyticsManager>(definition = AppContextFactory)
            // single instance of usecases.bookshelf.GetRecordUseCase
            single<GetRecordUseCase>(definition = SingleDependencyProvider)
            // single instance of app.features.FeatureFlags
            single<FeatureFlags>(definition = SingleServiceProvider)
            // single instance of app.mediaplayer.strategy.ExoPlayerStrategy
            single<ExoPlayerStrategy>(definition = ContextParamSingleProvider)
            // single instance of app.mediaplayer.strategy.FreeUrlStrategy
            single<FreeUrlStrategy>(definition = TrackerFactory)
            // single instance of app.mediaplayer.strategy.FreeFileStrategy
            single<FreeFileStrategy>(definition = AnalyticsFactory)
            // single instance of app.mediaplayer.strategy.QuanerelStrategy
            single<QuanerelStrategy>(definition = NotifierFactory)
            // factory instance of mediaplayer.helpers.StatsHelper
            factory<StatsHelper>(definition = PairedRepositoryDefinition)
            // factory instance of app.menu.MenuRepository
            factory<MenuRepository>(definition = RepositoryDefinition)
            // factory instance of app.store.PurchaseRepository
            factory<PurchaseRepository>(definition = GatewayDefinition)
        }
    }

}
