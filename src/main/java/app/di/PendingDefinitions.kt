package app.di

import analytics.EventTracker
import app.catalog.CatalogRepository
import app.config.MainService
import app.context.ContextHelper
import app.dialogs.DialogAdapter
import app.groups.GroupAdapter
import app.items.ItemListAdapter
import app.library.repository.DownloadManager2
import app.menu.MenuComposer
import app.menu.MenuDependencies
import app.menu.MenuMapper
import app.network.ResourceFlags
import app.remote.RemoteApiService
import app.requests.RequestFactory
import app.resources.ResourceProvider
import app.reviews.ReviewListAdapter
import app.rewards.RewardAdapter
import app.services.ComposedService
import app.store.DataProvider
import app.support.SimpleService
import app.usecases.CompositeUseCase
import app.usecases.PreferencesUseCase
import app.usecases.ServiceUseCase
import app.usecases.SessionManager
import app.usecases.SessionUseCase
import app.usecases.UseCaseProcessor
import books.LoanDao
import information.InformationWebViewFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import signup.SignUpFragment
import statisticsevents.StatisticsEventReaderDao
import ui.devices.DevicesAdapter
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.statistics.views.StatisticsTabletFragment

/**
 * The lines of the app's Koin modules whose classes are not in the build yet. Each line goes back
 * into its module (CoreModuleDefinitions, DataModuleDefinitions, the factory and activity modules
 * of AppModules, AppModule2) as soon as its classes compile.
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
    factory { DevicesAdapter()}
    factory { RewardAdapter() }
    factory { ReviewListAdapter() }
    factory { GroupAdapter() }
    factory { ItemListAdapter() }
    factory { DialogAdapter() }
}

/** Waiting lines of AppModules' module of activity scopes. */
private val pendingActivityModule = module(createdAtStart = false) {
    scope<MainBottomNavigationActivity> { }
    scope<QuanerelActivity> { }
    scope<ExoPlayerActivity> { }
}

/** The modules AppModules loads, beside its own, once they compile. */
private val pendingModules by lazy { listOf(
    module(createdAtStart = false, moduleDeclaration = PendingCoreDefinitions),
    module(createdAtStart = false, moduleDeclaration = PendingDataDefinitions),
    pendingFactoryModule,
    AppModule2Pending,
    pendingActivityModule
) }

/** Waiting lines of AppModule2. */
private val AppModule2Pending = module {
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

    // The tablet statistics screen has the same definitions as the phone one, but under its own
    // qualifier. Changes to the phone scope have to be copied here to keep both layouts
    // equivalent.
    scope(named<StatisticsTabletFragment>()) {
        viewModel(definition = StatisticsViewModelDefinition)
    }
}
