package app.di

import android.app.Application
import app.authors.list.JalroDexAdapter
import app.bookshelf.list.LoanListAdapter
import vv.CertificateAdapter
import usecases.GetConfigurationUseCase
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
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import ui.devices.DevicesAdapter

/**
 * With createdAtStart set to false, definitions are built on first request, not while Koin starts.
 */
private val coreModule = module(createdAtStart = false, moduleDeclaration = CoreModuleDefinitions)
private val dataModule = module (createdAtStart = false, moduleDeclaration = DataModuleDefinitions)
private val serviceModule = AppModule

/*******************************************************************************************************
 FACTORIES
 *******************************************************************************************************/
private val factoryModule = module(createdAtStart = false) {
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

private val viewModelModule = AppModule2

/*******************************************************************************************************
 ACTIVITIES
 *******************************************************************************************************/
private val activityModule = module(createdAtStart = false) {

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

/**
 * Koin is started once with the application context, which is what androidContext() hands to
 * definitions. Calling this a second time throws, since a global Koin already exists.
 */
fun startKoin(application: Application) {
    startKoin {
        // Logs only errors, which keeps Koin's debug output out of the log.
        androidLogger(Level.ERROR)
        androidContext(application)

        // All modules load together, so any definition can get() a type declared in any other
        // module, whatever its place in the list.
        koin.loadModules(
            listOf(
                coreModule,
                dataModule,
                serviceModule,
                factoryModule,
                viewModelModule,
                activityModule
            )
        )
    }
}
