/*
 * Sets up Koin dependency injection for the app. Adapters are registered as factories, each
 * activity type gets a declared scope, and `startKoin` starts Koin with the application context
 * and loads every module.
 */
package app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import catalog.CatalogAdapter
import adapters.CardAdapter
import badges.BadgeAdapter
import search.WordSearchAdapter
import records.RecordAdapter
import statistics.BookStatisticsAdapter
import statistics.TotalStatisticsAdapter
import vv.CertificateAdapter
import challenges.list.ChallengeListAdapter
import adapters.DialogListAdapter
import holds.list.HoldListAdapter
import checkouts.CheckoutHistoryAdapter
import app.bookshelf.list.LoanListAdapter
import app.library.repository.SessionStore
import app.authors.list.FollowedAuthorsAdapter
import notifications.NotificationListAdapter
import app.suggestions.SuggestionsAdapter
import app.ui.menu.UserAccountMenuAdapter
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import groups.GroupListAdapter
import velvitro.reader.signUp.view.SignUpActivity

/**
 * `createdAtStart = false` means singles in this module are built on first request, not when Koin
 * starts.
 */
private val coreModule = module(createdAtStart = false, moduleDeclaration = CoreModuleDefinitions)
private val dataModule = module (createdAtStart = false, moduleDeclaration = DataModuleDefinitions)

/*******************************************************************************************************
 FACTORIES
 *******************************************************************************************************/
private val factoryModule = module(createdAtStart = false) {
    // A factory builds a new adapter on every `get` or `inject`, so no two requesters share one
    // instance.
    factory { UserAccountMenuAdapter() }
    factory { app.ui.menu.InvitationsAdapter() }
    factory { CardAdapter() }
    factory { BadgeAdapter() }
    factory { CatalogAdapter() }
    factory { WordSearchAdapter() }
    // The definition reads a `ViewMode` from the injection parameters. The caller must therefore
    // supply one, for example with `parametersOf`, or resolution fails.
    factory { parameters -> ChallengeListAdapter(parameters.get<ChallengeListAdapter.ViewMode>()) }
    factory { RecordAdapter() }
    factory { HoldListAdapter() }
    factory { CheckoutHistoryAdapter() }
    factory { BookStatisticsAdapter() }
    factory { TotalStatisticsAdapter() }
    factory { NotificationListAdapter() }
    factory { SuggestionsAdapter() }
    factory { FollowedAuthorsAdapter() }
    factory { DialogListAdapter() }
    factory { GroupListAdapter() }
    factory { CertificateAdapter() }
    // Reads the configuration each time an adapter is built, so a new LoanListAdapter reflects the
    // current setting (whether the loans show the date they end). Without one, they show it.
    factory {
        val configuration = get<SessionStore>().configurationResponse
        // The fallback applies both when there is no configuration response and when its flag is
        // null.
        LoanListAdapter(configuration?.showExpireDateCollectionItem ?: true)
    }
}

private val viewModelModule = AppModule2

/*******************************************************************************************************
 ACTIVITIES
 *******************************************************************************************************/
private val activityModule = module(createdAtStart = false) {
    // These blocks hold no scoped definitions. Declaring a scope for each activity type still lets
    // Koin create a scope bound to that activity, which Koin refuses to do for an undeclared
    // scope.
    scope<MainActivity> { }
    scope<InformationActivity> { }
    scope<ReaderViewActivity> { }
    scope<LibraryInformationBookActivity> { }
    scope<NubePlayerActivity> { }
    scope<ExternalLinkActivity> { }
    scope<AddSuggestPurchaseActivity> { }
    scope<PictureAppCompatActivity> { }
    scope<GalleryImageActivity> { }
    scope<SignUpActivity> { }
    scope<DeactivateActivity> { }
    scope<AddReviewActivity> { }
    scope<AuthenticationActivity> { }
    scope<MediaPlayerActivity> { }
    scope<velvitro.reader_kotlin.ui.settings.view.LanguageActivity> { }
}

/**
 * Koin allows only one global start, so call this once, typically from the `Application`; a second
 * call throws. Inside, `startKoin` with a lambda resolves to the Koin library function, not to
 * this one.
 */
fun startKoin(application: Application) {
    startKoin {
        // Only messages at `ERROR` level are logged.
        androidLogger(Level.ERROR)
        // Registers the `Application` so that definitions can resolve `Context` or `Application`
        // with `get()`.
        androidContext(application)

        // `SessionStore`, used by the loan adapter factory, must come from one of these modules,
        // since `factoryModule` does not declare it.
        koin.loadModules(
            listOf(
                coreModule,
                dataModule,
                AppModule,
                factoryModule,
                viewModelModule,
                activityModule
            )
        )
    }
}
