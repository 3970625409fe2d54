package app.di

import `as`.UpdateLoginOtk
import rr.GetUserNameUseCase
import usecase.AddChallengeUseCase
import usecase.SendRecoverPassUseCase
import adapters.CardAdapter
import adapters.DialogListAdapter
import usecases.HistoryChallengeRepository
import usecases.ChallengeHistoryUseCase
import usecases.HistoryChallengeUseCase
import usecases.DeleteChallengeUseCase
import usecases.LoadActiveChallengesUseCase
import downloader.DownloadRecordService
import downloads.CancelDownloadUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.SaveFreeRecordUseCase
import records.GetRecordByIdUseCase
import player.GetPlayerIsRunningUseCase
import app.mediaplayer.strategy.PlayerFactory
import usecases.StoreAllowTemporaryDataStreamUseCase
import usecases.DeviceRepository
import yt.HoldRepository
import listrecords.SearchUseCase
import library.NotificationUseCase
import userlists.ShelfRepository
import search.GetEmptySearch
import usecase.GetCarrouselCatalogUseCase
import usecase.GetLinkFooterUseCase
import usecase.LoadBannerUseCase
import account.IsKbUseCase
import bottomsheet.BottomSheetAdapter
import userlists.DeleteUserListUseCase
import userlists.GetUserListUseCase
import userlists.UnFollowUserListUseCase
import agenda.GetEventsUseCase
import analytics.AnalyticsBackend
import analytics.EventTracker
import app.auth.ApiServiceFactory
import app.auth.AuthInterceptor
import app.authors.list.JalroDexAdapter
import app.bookshelf.list.LoanListAdapter
import app.catalog.CatalogRepository
import app.config.BookClubRepository
import app.config.ConfigClientRepository
import app.config.MainService
import app.context.ContextHelper
import app.dialogs.DialogAdapter
import app.groups.GroupAdapter
import app.items.ItemListAdapter
import app.keystore.KeyStoreHelper
import app.library.repository.ApiService
import app.library.repository.BookRepository
import app.library.repository.DownloadManager2
import app.library.repository.SessionStore
import app.library.repository.Settings2
import app.lists.ui.FloatingListsFragment
import app.lists.ui.FollowedUserListsFragment
import app.lists.ui.OwnUserListsFragment
import app.mediaplayer.strategy.ExoPlayerStrategy
import app.mediaplayer.strategy.FreeFileStrategy
import app.mediaplayer.strategy.FreeUrlStrategy
import app.mediaplayer.strategy.QuanerelStrategy
import app.menu.MenuComposer
import app.menu.MenuDependencies
import app.menu.MenuMapper
import app.network.CookieHelper
import app.network.ResourceFlags
import app.onboarding.question.QuestionFragment
import app.prefs.AppPreferences
import app.promo.PromoCodeUseCase
import app.remote.RemoteApiService
import app.requests.RequestFactory
import app.resources.ResourceProvider
import app.reviews.ReviewListAdapter
import app.rewards.RewardAdapter
import app.services.ComposedService
import app.signup.ValidateCodeFragment
import app.store.DataProvider
import app.store.DateStore
import app.store.UpdateDateStore
import app.suggestions.SuggestionsAdapter
import app.support.SimpleService
import app.ui.menu.InvitationsAdapter
import app.ui.menu.UserAccountMenuAdapter
import app.usecases.CompositeUseCase
import app.usecases.PreferencesUseCase
import app.usecases.ServiceUseCase
import app.usecases.SessionManager
import app.usecases.SessionUseCase
import app.usecases.UseCaseProcessor
import app.usecases.main.GetEssentialDataUseCase
import app.usecases.main.GetPatronUseCase
import audiobook.FindawayLoanDao
import badges.BadgeAdapter
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubUrlUseCase
import bookmarks.BookmarkDao
import books.BookInfoDao
import books.LastReadingDao
import books.LoanDao
import catalog.CatalogAdapter
import challenges.banner.ActiveChallengesFragment
import challenges.banner.BannerChallengeActiveFragment
import challenges.banner.HistoryChallengesFragment
import challenges.list.ChallengeListAdapter
import checkouts.CheckoutHistoryAdapter
import data.BookDao
import data.FavoriteDao
import data.HoldDao
import data.ReaderSettingsDao
import data.RecommendedDao
import data.StatisticsDao
import datasource.DataSource
import ds.ErrorHandler
import favorites.views.FavoritesFragment
import features.FeatureFlags
import followed.authors.JalroDexDetailFragment
import gs.PendingDeeplinking
import holds.list.HoldListAdapter
import ht.AnalyticsManager
import information.InformationWebViewFragment
import keygen.KeyGenManager
import mediaplayer.helpers.StatsHelper
import notifications.NotificationListAdapter
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import os.HasRefreshToken
import os.IsPossibleAutoLogin
import os.MenuRepository
import purchase.SuggestPurchaseDao
import reader.AnnotationDao
import reader.MediaInfoDao
import search.WordSearchAdapter
import signup.SignUpFragment
import sr.UpdateAllClient
import statistics.BookStatisticsAdapter
import statistics.TotalStatisticsAdapter
import statisticsevents.StatisticsEventReaderDao
import stream.StreamDao
import ui.devices.DevicesAdapter
import usecases.BookUseCase
import usecases.ChangePasswordUseCase
import usecases.GetUserUseCase
import usecases.ClientAuthorizationTokenUseCase
import usecases.ExternalLoginUrlUseCase
import usecases.ExternalLoginUseCase
import usecases.GetConfigurationUseCase
import usecases.GetPendingMediaPlayerAlertUseCase
import usecases.HasCustomLoginFieldUseCase
import usecases.IDataSet
import usecases.LoanUseCase
import usecases.LoginInformationUseCase
import usecases.PurchaseRepository
import usecases.RefreshUseCase
import usecases.ReturnUseCase
import usecases.SetPendingMediaPlayerAlertUseCase
import usecases.StoreIntroductionUseCase
import usecases.SyncUseCase
import usecases.VelvitroLoginUseCase
import usecases.bookshelf.GetBookshelfStateUseCase
import usecases.bookshelf.GetRecordCountUseCase
import usecases.bookshelf.GetRecordFlowUseCase
import usecases.bookshelf.GetRecordUseCase
import usecases.bookshelf.GetRecordsByQueryUseCase
import usecases.bookshelf.GetUserRecordUseCase
import usecases.bookshelf.HasRecordsUseCase
import usecases.bookshelf.ObserveBookAvailabilityUseCase
import user.SubscriptionRepository
import userdata.ClearAllDataUser
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainTabletFragment
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import velvitro.reader_kotlin.ui.events.EventsFragment
import velvitro.reader_kotlin.ui.help.views.HelpFragment
import velvitro.reader_kotlin.ui.history.views.HistoryFragment
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.views.NotificationContentFragment
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsFragment
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity
import velvitro.reader_kotlin.ui.recoverPassword.view.RecoverPasswordActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.settings.view.SettingsAccessibilityFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsBookshelvesFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsHoldsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsRecommendationsFragment
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.statistics.views.StatisticsTabletFragment
import velvitro.reader_kotlin.ui.user.views.InvitationsFragment
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import vv.CertificateAdapter
import vv.RecordAdapter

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
            // Stays out: no class of the first commit is named app.context.ContextHelper, and no constructor or lookup asks for one.
            single<ContextHelper>(definition = ContextHelperDefinition)
            // single instance of app.resources.ResourceProvider
            // Stays out: no class of the first commit is named app.resources.ResourceProvider, and no constructor or lookup asks for one.
            single<ResourceProvider>(definition = ResourceFactory)
            // single instance of app.services.ComposedService
            // Stays out: no class of the first commit is named app.services.ComposedService, and no constructor or lookup asks for one.
            single<ComposedService>(definition = ComposedServiceDefinition)
            // factory instance of app.library.repository.DownloadManager2
            factory<DownloadManager2>(definition = AlarmSchedulerFactory)
            // single instance of app.usecases.SessionManager
            // Stays out: no class of the first commit is named app.usecases.SessionManager, and no constructor or lookup asks for one.
            single<SessionManager>(definition = SessionManagerDefinition)
            // single instance of app.usecases.CompositeUseCase
            // Stays out: no class of the first commit is named app.usecases.CompositeUseCase, and no constructor or lookup asks for one.
            single<CompositeUseCase>(definition = CompositeUseCaseDefinition)
            // single instance of app.config.MainService
            // Stays out: no class of the first commit is named app.config.MainService, and no constructor or lookup asks for one.
            single<MainService>(definition = MainServiceDefinition)
            // single instance of app.usecases.UseCaseProcessor
            // Stays out: no class of the first commit is named app.usecases.UseCaseProcessor, and no constructor or lookup asks for one.
            single<UseCaseProcessor>(definition = ProcessorDefinition)
            // factory instance of app.usecases.ServiceUseCase
            // Stays out: no class of the first commit is named app.usecases.ServiceUseCase, and no constructor or lookup asks for one.
            factory<ServiceUseCase>(definition = FactoryServiceProvider)
            // single instance of app.tracking.EventTracker
            // Stays out: EventTracker is analytics.AnalyticsTracker (bound above) under another name; its one caller, EpubReaderPresenter, is to look that up.
            single<EventTracker>(definition = FirebaseAnalyticsFactory)
            // single instance of app.support.SimpleService
            // Stays out: no class of the first commit is named app.support.SimpleService, and no constructor or lookup asks for one.
            single<SimpleService>(definition = SimpleServiceDefinition)
            // single instance of app.network.ResourceFlags
            // Stays out: no class of the first commit is named app.network.ResourceFlags, and no constructor or lookup asks for one.
            single<ResourceFlags>(definition = ResourceFlagDefinition)
            // factory instance of app.remote.RemoteApiService
            // Stays out: no class of the first commit is named app.remote.RemoteApiService, and no constructor or lookup asks for one.
            factory<RemoteApiService>(definition = ApiServiceDefinition)
            // factory instance of app.requests.RequestFactory
            // Stays out: no class of the first commit is named app.requests.RequestFactory, and no constructor or lookup asks for one.
            factory<RequestFactory>(definition = RequestFactoryDefinition)
            // factory instance of app.store.DataProvider
            // Stays out: no class of the first commit is named app.store.DataProvider, and no constructor or lookup asks for one.
            factory<DataProvider>(definition = ProviderDefinition)
            // factory instance of app.menu.MenuMapper
            // Stays out: no class of the first commit is named app.menu.MenuMapper, and no constructor or lookup asks for one.
            factory<MenuMapper>(definition = MapperDefinition)
            // factory instance of app.menu.MenuComposer
            // Stays out: no class of the first commit is named app.menu.MenuComposer, and no constructor or lookup asks for one.
            factory<MenuComposer>(definition = ComposedFactoryProvider)
            // factory instance of app.menu.MenuDependencies
            // Stays out: no class of the first commit is named app.menu.MenuDependencies, and no constructor or lookup asks for one.
            factory<MenuDependencies>(definition = FactoryDependencyProvider)
            // factory instance of app.catalog.CatalogRepository
            // Stays out: no class of the first commit is named app.catalog.CatalogRepository, and no constructor or lookup asks for one.
            factory<CatalogRepository>(definition = NoArgFactoryProvider)
            // single instance of app.usecases.SessionUseCase
            // Stays out: no class of the first commit is named app.usecases.SessionUseCase, and no constructor or lookup asks for one.
            single<SessionUseCase>(definition = SessionFactory)
            // single instance of app.usecases.PreferencesUseCase
            // Stays out: no class of the first commit is named app.usecases.PreferencesUseCase, and no constructor or lookup asks for one.
            single<PreferencesUseCase>(definition = PreferencesFactory)
            // factory instance of app.requests.RequestFactory
            // Stays out: no class of the first commit is named app.requests.RequestFactory, and no constructor or lookup asks for one.
            factory<RequestFactory>(definition = CatalogFactory)
        }
    }
}

/** Waiting lines of DataModuleDefinitions. */
internal object PendingDataDefinitions : Function1<Module, Unit> {

    override fun invoke(koinModule: Module) {
        with(koinModule) {
            single<LoanDao>(definition = LoanDaoProvider)
            single<StatisticsEventReaderDao>(definition = StatisticsEventReaderDaoProvider)
        }
    }
}

/** Waiting lines of AppModules' module of adapters. */
private val pendingFactoryModule = module(createdAtStart = false) {
    // Every adapter is a factory, so each injection returns a new instance. A RecyclerView adapter
    // holds per-list state, so one shared instance would mix data between screens.
    factory { DevicesAdapter()}
    factory { CardAdapter() }
    factory { BadgeAdapter() }
    factory { RewardAdapter() }
    factory { WordSearchAdapter() }
    factory { RecordAdapter() }
    factory { CheckoutHistoryAdapter() }
    factory { BookStatisticsAdapter() }
    factory { TotalStatisticsAdapter() }
    factory { ReviewListAdapter() }
    factory { GroupAdapter() }
    factory { CertificateAdapter() }
    factory { ItemListAdapter() }
    factory { DialogAdapter() }
}

/** Waiting lines of AppModules' module of activity scopes. */
private val pendingActivityModule = module(createdAtStart = false) {
    scope<MainBottomNavigationActivity> { }
    scope<ReaderViewActivity> { }
    scope<QuanerelActivity> { }
    scope<ExoPlayerActivity> { }
    scope<MediaPlayerActivity> { }
}

/** The modules AppModules loads, beside its own, once they compile. */
private val pendingModules = listOf(
    module(createdAtStart = false, moduleDeclaration = PendingCoreDefinitions),
    module(createdAtStart = false, moduleDeclaration = PendingDataDefinitions),
    AppModule,
    pendingFactoryModule,
    AppModule2Pending,
    pendingActivityModule
)

/** Waiting lines of AppModule2. */
private val AppModule2Pending = module {
    // The use cases in a scope block are built lazily, on the first get() from an open scope.
    // Their order inside the block does not control when they are created.
    scope(named<HistoryFragment>()) {
        viewModel(definition = HistoryViewModelDefinition)
        // history.GetHistoryListUseCase: not written yet (no class of this name in the sources)
        // history.GetConsumptionTimeUseCase: not written yet (no class of this name in the sources)
        // history.GetHistoryProgressUseCase: not written yet (no class of this name in the sources)
        // usecases.StatisticsRepository: not written yet (no class of this name in the sources)
        // history.PostRequestHoldUseCase: not written yet (no class of this name in the sources)
        // certificates.CertificateDownloader: not written yet (no class of this name in the sources)
        // search.GetEmptySearch: not written yet (no class of this name in the sources)
        // usecases.GetHoldsListUseCase: not written yet (no class of this name in the sources)
    }



    scope(named<BookClubFragment>()) {
        viewModel(definition = BookClubViewModelDefinition)
        // bookclub.GetBookClubCarousel: not written yet (no class of this name in the sources)
        // bookclub.GetFullAccessBookClubUrl: not written yet (no class of this name in the sources)
        // bookclub.GetBookClubSectionUseCase: not written yet (no class of this name in the sources)
    }



    // NotificationContentUseCase exists here as a scoped instance and also as a root factory.
    // Inside this scope, get() returns the single scoped instance. Outside any scope, each get()
    // builds a new one.
    scope(named<NotificationContentFragment>()) {
        viewModel {
            NotificationContentViewModel()
        }
    }

    scope(named<EventsFragment>()) {
        viewModel(definition = EventsViewModelDefinition)
        // agenda.ChallengeUseCase: not written yet (no class of this name in the sources)
        // agenda.ChallengeRepositoryImpl: not written yet (no class of this name in the sources)
        // agenda.ChallengeMapper: not written yet (no class of this name in the sources)
        // agenda.RemoveEventReminder: not written yet (no class of this name in the sources)
        // search.GetEmptySearch: not written yet (no class of this name in the sources)
    }







    scope(named<InformationWebViewFragment>()) {
        viewModel(definition = InformationWebViewViewModelDefinition)
    }








    scope(named<ChangePassActivity>()) {
        viewModel(definition = ChangePassViewModelFactory)
    }

    scope(named<SignUpFragment>()) {
        viewModel(definition = SignUpViewModelDefinition)
    }

    scope(named<velvitro.reader_kotlin.ui.welretor.view.DeactivateActivity>()) {
        viewModel(definition = DeactivateViewModelFactory)
    }


















    scope(named<RecordRssDetailActivity>()) {
        viewModel(definition = recordRssDetailViewModelDefinition)
    }




    // The tablet statistics screen has the same definitions as the phone one, but under its own
    // qualifier. Changes to the phone scope have to be copied here to keep both layouts
    // equivalent.
    scope(named<StatisticsTabletFragment>()) {
        viewModel(definition = StatisticsViewModelDefinition)
    }

    // These use cases are tied to the main activity scope. They are released when that scope
    // closes, which is normally when the activity is destroyed if the scope is bound to its
    // lifecycle.


    viewModel(definition = CareerPlanViewModelDefinition)
    // zy.AnalyticsTracker: not written yet (no class of this name in the sources)
}
