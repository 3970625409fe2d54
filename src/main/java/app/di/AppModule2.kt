/*
 * Wires the app's Koin dependency graph: root definitions are visible everywhere, and definitions
 * under scope(named<T>()) can only be reached through an open scope qualified by that class. A
 * get() call inside a scoped or screen view-model definition looks in its own scope first and then
 * falls back to the root, so the same type can resolve to different instances depending on where
 * it is requested. At the root, single keeps one instance for the container's life and factory
 * builds a new one on each lookup. Inside a scope, scoped keeps one instance until that scope
 * closes, and viewModel hands its instance to the owner's ViewModelStore. The module must be
 * loaded into a container started with an Android context, or every definition that calls
 * androidContext() fails the first time it is built.
 */
package app.di

import `as`.UpdateLoginOtk
import app.config.LoginRepository
import app.network.CookieHelper
import gs.PendingDeeplinking
import org.koin.core.module.dsl.scopedOf
import certificates.CertificateDownloader
import history.GetConsumptionTimeUseCase
import history.GetHistoryListUseCase
import history.GetHistoryProgressUseCase
import history.PostRequestHoldUseCase
import usecases.GetHoldsListUseCase
import usecases.StatisticsRepository
import velvitro.reader_kotlin.ui.history.views.HistoryFragment
import org.koin.core.qualifier.named
import os.HasRefreshToken
import os.IsPossibleAutoLogin
import sr.UpdateAllClient
import usecases.ClientAuthorizationTokenUseCase
import usecases.ExternalLoginUrlUseCase
import usecases.ExternalLoginUseCase
import usecases.HasCustomLoginFieldUseCase
import usecases.LoginInformationUseCase
import usecases.VelvitroLoginUseCase
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import bz.HttpClientProvider
import ds.OfflineManager
import events.BookmarkEventBus
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import storage.ItemStore
import challenges.banner.ActiveChallengesFragment
import usecase.AddChallengeUseCase
import challenges.banner.BannerChallengeActiveFragment
import app.library.repository.BookRepository
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import bottomsheet.BottomSheetAdapter
import downloads.CancelDownloadUseCase
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity
import app.quanenor.BannerItemFragment
import or.GetCareerPlanHistoryUseCase
import or.GetCurrentCareerPlanUseCase
import or.GetLastSelectedSkillUseCase
import or.GetSkillDetailUseCase
import or.SetLastSelectedSkillUseCase
import usecases.ChallengeHistoryUseCase
import challenges.list.ChallengeListAdapter
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainTabletFragment
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import usecases.ChangePasswordUseCase
import userdata.ClearAllDataUser
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import app.base.OptionsBottomSheetDialog
import app.base.OptionsBottomSheetDialogFragment
import usecases.DeleteChallengeUseCase
import userlists.DeleteUserListUseCase
import usecases.DeviceRepository
import downloader.DownloadRecordService
import downloads.DownloadRecordUseCase
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import ds.ErrorHandler
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import favorites.views.FavoritesFragment
import features.FeatureFlags
import velvitro.reader_kotlin.ui.statistics.views.StatisticsFragment
import velvitro.statistics.ui.LatestUseFragment
import velvitro.statistics.ui.StatisticsTotalFragment
import app.lists.ui.FloatingListsFragment
import app.base.UserListsBottomSheet
import app.lists.ui.SelectCoverDialogFragment
import app.base.UserListsDialogHelper
import app.lists.ui.FollowedUserListsFragment
import usecases.bookshelf.GetBookshelfStateUseCase
import usecase.GetCarrouselCatalogUseCase
import search.GetEmptySearch
import app.usecases.main.GetEssentialDataUseCase
import usecase.GetLinkFooterUseCase
import app.usecases.main.GetPatronUseCase
import usecases.GetPendingMediaPlayerAlertUseCase
import player.GetPlayerIsRunningUseCase
import records.GetRecordByIdUseCase
import usecases.bookshelf.GetRecordCountUseCase
import usecases.bookshelf.GetRecordFlowUseCase
import usecases.bookshelf.GetRecordsByQueryUseCase
import userlists.GetUserListUseCase
import rr.GetUserNameUseCase
import usecases.bookshelf.GetUserRecordUseCase
import usecases.bookshelf.GetRecordUseCase
import usecases.GetUserUseCase
import usecases.bookshelf.HasRecordsUseCase
import velvitro.reader_kotlin.ui.help.views.HelpFragment
import usecases.HistoryChallengeRepository
import usecases.HistoryChallengeUseCase
import challenges.banner.HistoryChallengesFragment
import yt.HoldRepository
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment
import usecases.IDataSet
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import downloads.IsFreeRecordDownloadedUseCase
import account.IsKbUseCase
import followed.authors.FollowedAuthorsDetailFragment
import app.base.OptionsDialog
import usecases.LoadActiveChallengesUseCase
import usecase.LoadBannerUseCase
import velvitro.reader.main.view.MainActivity
import library.NotificationUseCase
import usecases.bookshelf.ObserveBookAvailabilityUseCase
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import app.lists.ui.OwnUserListsFragment
import app.mediaplayer.strategy.PlayerFactory
import app.promo.PromoCodeUseCase
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsFragment
import app.onboarding.question.QuestionFragment
import velvitro.reader_kotlin.ui.recoverPassword.view.RecoverPasswordActivity
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity
import downloads.SaveFreeRecordUseCase
import listrecords.SearchUseCase
import usecase.SendRecoverPassUseCase
import usecases.SetPendingMediaPlayerAlertUseCase
import userlists.ShelfRepository
import usecases.StoreAllowTemporaryDataStreamUseCase
import usecases.StoreIntroductionUseCase
import userlists.UnFollowUserListUseCase
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import app.signup.ValidateCodeFragment
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.settings.view.SettingsAccessibilityFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsBookshelvesFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsHoldsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsRecommendationsFragment
import org.koin.android.ext.koin.androidContext
import gamification.BadgesFragment
import ranking.ResumeRankingFragment
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import gamification.RankingFragment

// Each screen scope provides its view model and the use cases scoped to it.
val AppModule2 = module {
    // No scope wraps this view model, so every get() in NavigationViewModelDefinition resolves
    // against the root. Its owner's ViewModelStore keeps the instance, so the definition is not
    // run again while that store lives.
    viewModel(definition = NavigationViewModelDefinition)
    // MoreFragment is a plain Fragment, so its view model is taken from the root.
    viewModel(definition = MoreViewModelDefinition)

    // Splash session and startup use cases are scoped, so they are released when the splash scope
    // closes. Each is built by its constructor, whatever it takes, from the bindings in scope.
    scope(named<SplashActivity>()) {
        // Declaring the view model inside the splash scope means any of the five types below that
        // its definition asks for resolves to the scope's single shared instance rather than to a
        // root binding.
        viewModel(definition = SplashViewModelDefinition)
        // scopedOf calls the referenced constructor with one get() per parameter. A new
        // constructor parameter therefore needs a binding reachable from this scope, or resolution
        // fails when the scope first builds the class.
        scopedOf(::UpdateLoginOtk)
        scopedOf(::PendingDeeplinking)
        scopedOf(::UpdateAllClient)
        scopedOf(::IsPossibleAutoLogin)
        scopedOf(::HasRefreshToken)
    }

    // While this scope is open, the six login use cases it declares shadow the root factories of
    // the same types for lookups made through it.
    scope(named<LoginFragment>()) {
        // The same LoginViewModelFactory is declared again at the root. A view model obtained
        // through this scope shares the scoped use cases, while one obtained from the root gets
        // fresh factory-built ones.
        viewModel(definition = LoginViewModelFactory)
        // Scoped: built on the first lookup in an open LoginFragment scope, then reused until that
        // scope closes.
        scoped { LoginInformationUseCase(get()) }
        scoped { ExternalLoginUrlUseCase(get()) }
        // Both get() calls resolve by the constructor's parameter types, trying this scope first
        // and then the root.
        scoped { VelvitroLoginUseCase(get(), get()) }
        scoped { ExternalLoginUseCase(get(), get()) }
        scoped { HasCustomLoginFieldUseCase(get()) }
        scoped { ClientAuthorizationTokenUseCase(get()) }
    }

    // Root copy of the login view model. Its definition's lookups reach only the root, so each
    // creation receives newly built use cases from the factories below.
    viewModel(definition = LoginViewModelFactory)

    // The classes the view models and use cases above take, each built from the bindings it takes in turn;
    // one shared instance of each class the app looks up itself (its stores, buses and managers).
    single { HttpClientProvider(get()) }
    // A single is built on first lookup and then kept for the container's life, so the classes
    // that take OfflineManager share its state.
    single { OfflineManager() }
    single { BookmarkEventBus() }
    single { ItemStore() }
    // Bound under the declared type LoginRepository. A lookup by that type matches this binding,
    // but a lookup by whatever concrete class LoginRepositoryDefinition returns does not.
    factory<LoginRepository>(definition = LoginRepositoryDefinition)
    // Factory: each lookup builds a new instance, so two classes taking this use case from the
    // root never share one.
    factory { LoginInformationUseCase(get()) }
    factory { ExternalLoginUrlUseCase(get()) }
    factory { VelvitroLoginUseCase(get(), get()) }
    factory { ExternalLoginUseCase(get(), get()) }
    factory { HasCustomLoginFieldUseCase(get()) }
    factory { ClientAuthorizationTokenUseCase(get()) }
    // One CookieHelper for the container, so the cookies it holds are seen by every class that
    // takes it from here.
    single { CookieHelper() }
    viewModel(definition = CustomProgressViewModelFactory)

    // This scope declares nothing but the view model, so each dependency of
    // HoldsViewModelDefinition falls through to the root.
    scope(named<HoldsFragment>()) {
        viewModel(definition = HoldsViewModelDefinition)
    }

    // The history screen's use cases, repository and downloader live exactly as long as its scope,
    // one instance each.
    scope(named<HistoryFragment>()) {
        viewModel(definition = HistoryViewModelDefinition)
        scoped { GetHistoryListUseCase(get()) }
        scoped { GetConsumptionTimeUseCase(get()) }
        scoped { GetHistoryProgressUseCase(get()) }
        // StatisticsRepository is scoped here, so the history use cases share one instance per
        // open history scope; another screen would need its own declaration to reach it.
        scoped { StatisticsRepository(get()) }
        scoped { PostRequestHoldUseCase(get()) }
        // androidContext() returns the Context Koin was started with. If none was given, building
        // CertificateDownloader fails the first time this scope resolves it.
        scoped { CertificateDownloader(androidContext()) }
        // GetHoldsListUseCase is scoped here alone; the holds scope above declares no use cases of
        // its own.
        scoped { GetHoldsListUseCase(get()) }
    }

    scope(named<HelpFragment>()) {
        viewModel(definition = HelpViewModelDefinition)
    }

    // The language screen's locale and settings use cases are kept per open LanguageActivity
    // scope.
    scope(named<LanguageActivity>()) {
        viewModel(definition = LanguageViewModelDefinition)
        // Fully qualified names pick the usecases package's classes without imports, avoiding
        // clashes with same-named classes elsewhere.
        scoped { usecases.PostPatronsConfigLocale(get()) }
        // SetPendingSettings is also declared in the holds-settings scope. Because scoped
        // instances belong to one scope, the two screens never share an instance.
        scoped { usecases.SetPendingSettings(get()) }
        scoped { usecases.StoreSettingsLanguage(get()) }
    }

    scope(named<app.search.ui.SearchWordFragment>()) {
        viewModel(definition = SearchWordViewModelDefinition)
    }

    // Badges scope: the view model, its use case and the service that use case draws on share one
    // lifetime.
    scope(named<BadgesFragment>()) {
        viewModel(definition = BadgesViewModelDefinition)
        // With no type argument, the binding key is the return type inferred from
        // BadgesUseCaseDefinition.
        scoped(definition = BadgesUseCaseDefinition)
        scoped { data.BadgesService(get(), get()) }
    }

    scope(named<ResumeRankingFragment>()) {
        viewModel(definition = ResumeRankingViewModelFactory)
        // ScopedRankingRepositoryDefinition's result is bound by its inferred return type, and it
        // lives only while a ResumeRankingFragment scope is open.
        scoped(definition = ScopedRankingRepositoryDefinition)
        // RankingService is declared again in the score-details scope, so each screen builds its
        // own instance.
        scoped { app.config.RankingService(get(), get()) }
    }

    scope(named<PointsMoreInformationActivity>()) {
        // Built inline: the two get() calls resolve by the constructor's parameter types. This
        // scope declares nothing else, so both come from the root.
        viewModel { velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel(get(), get()) }
    }

    scope(named<ScoreDetailsActivity>()) {
        viewModel(definition = ScoreDetailsViewModelDefinition)
        // A separate RankingService from the resume-ranking one, living only while a
        // ScoreDetailsActivity scope is open.
        scoped { app.config.RankingService(get(), get()) }
    }

    scope(named<RankingsActivity>()) {
        viewModel(definition = RankingsViewModelDefinition)
    }

    scope(named<RankingFragment>()) {
        viewModel(definition = RankingViewModelDefinition)
        // RankingUseCaseDefinition's result is keyed by its inferred type within the
        // RankingFragment scope.
        scoped(definition = RankingUseCaseDefinition)
    }

    scope(named<SettingsFragment>()) {
        viewModel(definition = SettingsViewModelDefinition)
    }

    // The holds settings screen reads and posts the auto-accept flag and stores it locally, all
    // through instances of this scope.
    scope(named<SettingsHoldsFragment>()) {
        viewModel(definition = SettingsHoldsViewModelDefinition)
        // Post and Get are separate classes over the same setting; both are scoped here, so each
        // screen opening builds them once.
        scoped { usecases.PostPatronsAutoAcceptHolds(get()) }
        scoped { usecases.GetPatronsAutoAcceptHolds(get()) }
        scoped { usecases.SetPendingSettings(get()) }
        scoped { usecases.StoreSettingsAutoAcceptHolds(get()) }
    }

    // The recommendations screen's get and post use cases; the post one takes two dependencies,
    // resolved by type.
    scope(named<SettingsRecommendationsFragment>()) {
        viewModel(definition = SettingsRecommendationsViewModelDefinition)
        scoped { usecases.GetPatronsShowRecommendationUseCase(get()) }
        scoped { usecases.PostPatronsShowRecommendationsUseCase(get(), get()) }
    }

    // The bookshelf settings screen reads and writes values by key through the four use cases
    // below, each held for the scope's life.
    scope(named<SettingsBookshelvesFragment>()) {
        viewModel(definition = SettingsBookshelvesViewModelDefinition)
        scoped { usecases.StoreSettingsDownloadEnableOnlyWifi(get()) }
        scoped { usecases.StoreIntByKey(get()) }
        scoped { usecases.GetIntByKey(get()) }
        scoped { usecases.GetBooleanByKey(get()) }
    }

    // Accessibility settings: mode reading and storing, plus the generic settings-mode store,
    // scoped to this screen.
    scope(named<SettingsAccessibilityFragment>()) {
        viewModel(definition = SettingsAccessibilityViewModelDefinition)
        scoped { accessibility.GetSettingMode(get()) }
        scoped { accessibility.StoreAccessibility(get()) }
        scoped { usecases.StoreSettingsMode(get()) }
    }
    // A root view model from a different definition than the accessibility settings screen's.
    // Components outside that scope use this one.
    viewModel(definition = AccessibilityViewModelDefinition)

    scope(named<IntroductionActivity>()) {
        // Inline definition: IntroductionViewModel takes two dependencies, found by type, and none
        // are declared in this scope, so they come from the root.
        viewModel {
            IntroductionViewModel(get(), get())
        }
    }

    scope(named<PurchaseSuggestionsFragment>()) {
        viewModel(definition = PurchaseSuggestionsViewModelDefinition)
    }

    // The user-lists screens and their dialogs each declare their own view model inside their own
    // scope.
    scope(named<UserListsFragment>()) {
        viewModel(definition = UserListsViewModelDefinition)
    }

    scope(named<FloatingListsFragment>()) {
        viewModel(definition = FloatingListsViewModelDefinition)
    }

    scope(named<UserListsDialogHelper>()) {
        viewModel(definition = UserListsDialogViewModelDefinition)
    }

    scope(named<UserListsBottomSheet>()) {
        viewModel(definition = CustomBottomListsDialogViewModelDefinition)
    }

    scope(named<SelectCoverDialogFragment>()) {
        viewModel(definition = SelectCoverViewModelDefinition)
    }

    // The same definition is declared in this scope and two others. Each scope keeps its own
    // binding, so the three components never share one view-model instance.
    scope(named<OptionsBottomSheetDialog>()) {
        viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
    }

    scope(named<OptionsBottomSheetDialogFragment>()) {
        viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
    }

    scope(named<OwnUserListsFragment>()) {
        viewModel(definition = OwnUserListsViewModelDefinition)
    }

    scope(named<FollowedUserListsFragment>()) {
        viewModel(definition = FollowedUserListsViewModelDefinition)
    }

    // The list detail screen's view model draws on the use cases scoped below, plus the root
    // bindings for any type not declared here.
    scope(named<UserListDetailFragment>()) {
        viewModel {
            // Ten dependencies, matched positionally to the constructor's parameter types. Adding
            // or reordering a parameter needs a matching binding reachable from this scope.
            UserListDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        scoped { GetUserListUseCase(get()) }
        // scoped<GetEmptySearch> keys the binding by GetEmptySearch. The root declares a factory
        // from the same definition, so lookups inside this scope reuse one instance while root
        // lookups build new ones.
        scoped<GetEmptySearch>(definition = ScopedGetEmptySearchDefinition)
        scoped { DeleteUserListUseCase(get()) }
        // account.PurchaseRepository: usecases.PurchaseRepository, bound at the root (GatewayDefinition)
        scoped<SearchUseCase>(definition = ScopedSearchUseCaseDefinition)
        // Explicit type arguments here and below make the binding key the named interface or
        // class, not the definition's inferred type.
        scoped<NotificationUseCase>(definition = ScopedNotificationUseCaseDefinition)
        scoped<ShelfRepository>(definition = ScopedShelfRepositoryDefinition)
        scoped { UnFollowUserListUseCase(get()) }
        // IsKbUseCase also has a root factory; inside this scope this scoped instance shadows it.
        scoped { IsKbUseCase(get()) }
    }

    scope(named<FollowedAuthorsDetailFragment>()) {
        // The followed-author detail screen gets its view model from
        // FollowedAuthorsDetailViewModelFactory, with the root supplying its dependencies.
        viewModel(definition = FollowedAuthorsDetailViewModelFactory)
    }

    // The options sheet (the phone's dialog and the tablet's fragment) on its binding's view model
    scope(named<OptionsDialog>()) {
        // A third scope reusing CustomBottomSheetDialogViewModelDefinition2, again with its own
        // per-scope binding.
        viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
    }

    scope(named<FavoritesFragment>()) {
        viewModel(definition = FavoritesViewModelDefinition)
    }

    scope(named<ValidateCodeFragment>()) {
        viewModel(definition = ValidateCodeViewModelDefinition)
        // PromoCodeUseCase is bound by its declared type for the code-validation screen only.
        scoped<PromoCodeUseCase>(definition = PromoCodeUseCaseDefinition)
    }

    // The bookshelf scope is the largest: one instance of each use case, repository and player
    // helper per open BookshelfFragment scope.
    scope(named<BookshelfFragment>()) {
        viewModel(definition = BookshelfViewModelFactory)
        // The explicit type arguments in this scope decide which interface each definition
        // satisfies; the concrete classes come from the named definitions.
        scoped<GetRecordsByQueryUseCase>(definition = GetRecordsByQueryUseCaseFactory)
        scoped<GetUserRecordUseCase>(definition = ScopedGetUserRecordUseCaseDefinition)
        scoped<ObserveBookAvailabilityUseCase>(definition = ScopedBookAvailabilityDefinition)
        scoped<DeviceRepository>(definition = ScopedDeviceRepositoryDefinition)
        // The download and cancel use cases are scoped, while DownloadRecordService is a root
        // single, so the bookshelf's per-scope use cases can reach one app-wide service.
        scoped { DownloadRecordUseCase(get()) }
        scoped { CancelDownloadUseCase(get()) }
        scoped { SaveFreeRecordUseCase(get()) }
        scoped<GetRecordCountUseCase>(definition = GetRecordCountUseCaseDefinition)
        scoped<GetRecordFlowUseCase>(definition = GetRecordFlowUseCaseDefinition)
        scoped { GetRecordByIdUseCase(get()) }
        // Keyed as GetRecordUseCase, so lookups by that type in this scope receive what
        // ScopedNotesFactory builds.
        scoped<GetRecordUseCase>(definition = ScopedNotesFactory)
        scoped<HasRecordsUseCase>(definition = HasRecordsUseCaseDefinition)
        scoped { IsFreeRecordDownloadedUseCase(get()) }
        scoped<GetBookshelfStateUseCase>(definition = GetBookshelfStateUseCaseDefinition)
        // downloader.DownloadRecordService: one per app, bound at the root below
        // playerstrategy.PlayerStrategyHelper: the app's PlayerFactory
        scoped { PlayerFactory(androidContext()) }
        // Like the other player use case here, each is built once per bookshelf scope from a root
        // or scoped dependency found by type.
        scoped { GetPlayerIsRunningUseCase(get()) }
        // Stores the setting through its single dependency, resolved from this scope or the root.
        scoped { StoreAllowTemporaryDataStreamUseCase(get()) }
    }

    scope(named<EditUserListActivity>()) {
        viewModel(definition = EditUserListViewModelDefinition)
    }

    scope(named<ExternalLinkActivity>()) {
        viewModel(definition = ExternalLinkViewModelDefinition)
        // The external-link use case is bound by its declared type only while the external-link
        // activity's scope is open.
        scoped<links.ExternalLinkUseCase>(definition = ExternalLinkUseCaseDefinition)
    }

    // The catalogue screen's carousel, banner and footer loaders are scoped together with its view
    // model.
    scope(named<CatalogFragment>()) {
        viewModel(definition = CatalogViewModelDefinition)
        scoped { GetCarrouselCatalogUseCase(get(), get()) }
        // Three dependencies resolved by type. Any not declared in this scope must be reachable
        // from the root.
        scoped { LoadBannerUseCase(get(), get(), get()) }
        scoped { GetLinkFooterUseCase(get()) }
    }

    scope(named<RecordRssDetailActivity>()) {
        viewModel(definition = recordRssDetailViewModelDefinition)
        // The RSS use case is declared in this scope alone, so only the RSS detail screen can
        // resolve it.
        scoped { rss.GetRssItemsUseCase(get()) }
    }

    // The catalogue banner's page (CatalogBannerItemFragment is this fragment's other name).
    scope(named<BannerItemFragment>()) {
        // Declares only the view model; the banner page's other dependencies resolve from the
        // root.
        viewModel(definition = CatalogBannerItemViewModelDefinition)
    }

    scope(named<ChallengesMainFragment>()) {
        viewModel(definition = challengesMainViewModelDefinition)
    }

    // Active challenges: both use cases are scoped, so the view model and anything else resolved
    // here share them.
    scope(named<ActiveChallengesFragment>()) {
        viewModel(definition = ActiveChallengesViewModelDefinition)
        scoped { LoadActiveChallengesUseCase(get(), get()) }
        scoped { DeleteChallengeUseCase(get(), get()) }
        // challenges.list.ChallengeListAdapter.ViewMode: given by ActiveChallengesViewModelDefinition
    }

    // The history tab's use cases and their repository share one lifetime with this fragment's
    // scope.
    scope(named<HistoryChallengesFragment>()) {
        viewModel(definition = HistoryChallengesViewModelDefinition)
        scoped { HistoryChallengeUseCase(get(), get()) }
        scoped { ChallengeHistoryUseCase(get(), get()) }
        scoped { HistoryChallengeRepository(get(), get()) }
    }

    // This tablet fragment hosts both challenge view models. Its scope does not see the active or
    // history fragments' scoped definitions, and these use cases are not declared at the root in
    // this module, so the tablet scope repeats all five.
    scope(named<ChallengesMainTabletFragment>()) {
        viewModel(definition = ActiveChallengesViewModelDefinition)
        viewModel(definition = HistoryChallengesViewModelDefinition)
        scoped { LoadActiveChallengesUseCase(get(), get()) }
        scoped { DeleteChallengeUseCase(get(), get()) }
        scoped { HistoryChallengeUseCase(get(), get()) }
        scoped { ChallengeHistoryUseCase(get(), get()) }
        scoped { HistoryChallengeRepository(get(), get()) }
    }

    scope(named<BannerChallengeActiveFragment>()) {
        viewModel(definition = BannerChallengeActiveViewModelDefinition)
    }

    // GetStatisticsDefinition's result is keyed by its inferred type and lives as long as the
    // statistics screen's scope.
    scope(named<StatisticsFragment>()) {
        viewModel(definition = StatisticsViewModelDefinition)
        scoped(definition = GetStatisticsDefinition)
    }

    // The latest-use and totals fragments declare only view models; their dependencies come from
    // the root.
    scope(named<LatestUseFragment>()) {
        viewModel(definition = StatisticsLatestUseViewModelDefinition)
    }

    scope(named<StatisticsTotalFragment>()) {
        viewModel(definition = StatisticsTotalViewModelDefinition)
    }

    scope(named<ReportIssueActivity>()) {
        viewModel(definition = ReportIssueViewModelDefinition)
    }

    scope(named<RecoverPasswordActivity>()) {
        viewModel(definition = RecoverPasswordViewModelDefinition)
        // SendRecoverPassUseCase can only be resolved through the password-recovery scope.
        scoped { SendRecoverPassUseCase(get()) }
    }

    scope(named<ChangePasswordFragment>()) {
        viewModel(definition = ChangePasswordViewModelFactory)
        scoped { GetUserUseCase(get()) }
        // ChangePasswordUseCase takes two dependencies by type; the user lookup it may draw on is
        // scoped just above.
        scoped { ChangePasswordUseCase(get(), get()) }
    }

    // Onboarding's use cases and data source share one lifetime with the onboarding activity's
    // scope.
    scope(named<OnboardingActivity>()) {
        viewModel(definition = OnboardingViewModelDefinition)
        scoped { GetUserNameUseCase(get()) }
        scoped { es.RankingNavigationDirections(get(), get()) }
        scoped { es.StatisticsUseCase(get(), get()) }
        scoped { es.LoadOnboardingQuestionsUseCase(get()) }
        // The data source is scoped in the same scope as the statistics use case, so both draw on
        // one instance per open scope if that use case takes it.
        scoped { es.StatisticsDataSource(get(), get()) }
    }

    scope(named<QuestionFragment>()) {
        viewModel(definition = QuestionViewModelDefinition)
    }

    // The main activity's scope holds the startup, flag and data-clearing use cases, each built
    // once per open scope.
    scope(named<MainActivity>()) {
        viewModel(definition = MainViewModelDefinition)
        // usecases.SendPendingStatisticsUseCase differs from the root's
        // statistics.SendPendingStatisticsUseCase; the qualified names keep the two bindings
        // apart.
        scoped { usecases.SendPendingStatisticsUseCase(get()) }
        scoped { usecases.SendPendingBookmarksUseCase(get()) }
        scoped<GetEssentialDataUseCase>(definition = GetEssentialDataUseCaseDefinition)
        scoped<app.usecases.main.GetOnboardingFlagUseCase>(definition = GetOnboardingFlagUseCaseDefinition)
        scoped<app.usecases.main.GetIntroductionFlagUseCase>(definition = GetIntroductionFlagUseCaseDefinition)
        scoped { usecases.GetActivationStatusUseCase(get(), get()) }
        scoped { whatsnew.ShouldShowWhatsNewUseCase(get()) }
        // usecases.IDataSet here and account.IDataSet at the root are different types, so each
        // lookup key finds only its own binding.
        scoped { IDataSet(get()) }
        scoped { usecases.DeactivateExternalUserUseCase(get(), get(), get()) }
        scoped<usecases.bookshelf.GetAllRecordsUseCase>(definition = ScopedGetAllRecordsUseCaseDefinition)
        scoped { ClearAllDataUser(get()) }
        scoped { StoreIntroductionUseCase(get()) }
        // IsPossibleAutoLogin is also declared in the splash scope; each scope builds its own
        // instance.
        scoped { IsPossibleAutoLogin(get()) }
    }

    scope(named<whatsnew.WhatsNewFragment>()) {
        viewModel(definition = WhatsNewViewModelDefinition)
        // Novelties is built directly with the app Context rather than looked up, so each new
        // whats-new scope creates a fresh one for its use case.
        scoped { whatsnewdata.GetWhatsNewUseCase(novelties.Novelties(androidContext()), get()) }
    }

    // Root view models available to any component; their definitions resolve only root bindings.
    viewModel(definition = CustomAlertViewModelFactory)
    viewModel(definition = NotificationViewModelDefinition)
    // get<CoroutineDispatcher>() fixes the lookup type explicitly, so an unqualified
    // CoroutineDispatcher binding must exist at the root.
    viewModel { CustomBottomSheetDialogViewModel(get<kotlinx.coroutines.CoroutineDispatcher>(), get()) }
    // Both lookups name their types explicitly: the dispatcher and the ApiService binding from
    // app.library.repository.
    viewModel { velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel(get<kotlinx.coroutines.CoroutineDispatcher>(), get<app.library.repository.ApiService>()) }
    // The account screen's view model sits at the root, while the invitations and user-group
    // screens below get scoped ones.
    viewModel(definition = UserAccountViewModelFactory)
    // the account's guests
    scope(named<velvitro.reader_kotlin.ui.user.views.InvitationsFragment>()) {
        viewModel(definition = invitationsViewModelDefinition)
    }
    scope(named<velvitro.reader_kotlin.ui.usergroups.views.UserGroupsFragment>()) {
        viewModel(definition = userGroupsViewModelDefinition)
    }
    scope(named<usergroups.UserGroupsListFragment>()) {
        viewModel(definition = UserGroupsListViewModelFactory)
    }
    // Root factories: the invitations repository, service and helper are rebuilt on every lookup,
    // so they hold no state between callers.
    factory { invitations.InvitationsRepository(get()) }
    factory { invitations.InvitationsService(get()) }
    factory { invitations.InvitationsHelper() }
    // AddChallengeViewModelFactory is root-level; its use case is the root factory
    // AddChallengeUseCase below.
    viewModel(definition = AddChallengeViewModelFactory)
    // the side drawer's (tablets), which DrawerFragment takes from its activity
    viewModel(definition = DrawerViewModelDefinition)
    // MediaPlayerViewModelFactory at the root; the player factory it may take is the root factory
    // below, built fresh per lookup.
    viewModel(definition = MediaPlayerViewModelFactory)
    // The classes the view models and use cases take, each built from the bindings it takes in turn.
    factory<GetPatronUseCase>(definition = GetPatronUseCaseDefinition)
    // Account, user-picture and data-clearing repositories are root factories, so each class
    // taking one gets its own instance.
    factory { account.UserAccountRepository(get()) }
    // account.IDataSet takes two dependencies by type and is unrelated to the MainActivity-scoped
    // usecases.IDataSet.
    factory { account.IDataSet(get(), get()) }
    // user.PurchaseRepository: not written yet (no class of this name in the sources)
    factory { account.DeleteAccountRepository(get()) }
    factory { user.UserPictureRepository(get(), get()) }
    factory { user.ClearDataRepository(get()) }
    factory { AddChallengeUseCase(get(), get()) }
    factory { kr.ProfileRepository(get()) }
    // the device's database, as the player's bookmark use cases take it (RepositoryFactory binds it as BookRepository)
    factory { app.roomdata.RoomDataSource(get(), get(), get()) }
    // The bookmark use cases are root factories, each built over its single dependency on every
    // lookup.
    factory { usecases.GetBookmarksUseCase(get()) }
    factory { usecases.PostBookmarksUseCase(get()) }
    factory { usecases.DeleteBookmarkUseCase(get()) }
    factory { usecases.CheckLastUsedUseCase(get()) }
    // player.PlayerStrategyHelper and app.mediaplayer.strategy.PlaybackService: the app's PlayerFactory
    factory { PlayerFactory(androidContext()) }
    // Keyed by usecase.GetChaptersUseCase, the type ChaptersUseCaseDefinition must produce.
    factory<usecase.GetChaptersUseCase>(definition = ChaptersUseCaseDefinition)
    // The get and set alert use cases are separate factories; whatever state they share lives in
    // the dependency each takes.
    factory { GetPendingMediaPlayerAlertUseCase(get()) }
    factory { SetPendingMediaPlayerAlertUseCase(get()) }
    factory { accessibility.HighContrastProvider(get()) }
    // A root factory for the statistics package's class, separate from the MainActivity scope's
    // usecases one.
    factory { statistics.SendPendingStatisticsUseCase(get()) }
    factory { usecases.GetLocalCoverUseCase() }
    // The challenge use case, repository and mapper come from named definitions and are rebuilt on
    // each lookup.
    factory<agenda.ChallengeUseCase>(definition = FactoryChallengeUseCaseDefinition)
    factory<agenda.ChallengeRepositoryImpl>(definition = FactoryChallengeRepositoryDefinition)
    factory<agenda.ChallengeMapper>(definition = FactoryChallengeMapperDefinition)
    factory<agenda.RemoveEventReminder>(definition = RemoveEventReminderFactory)
    // single: the events use case is built on first lookup and shared for the container's life,
    // unlike the factories around it.
    single<agenda.GetEventsUseCase>(definition = SingleEventsProvider)
    // The book club URL use case is one shared instance, while its configuration is rebuilt per
    // lookup by FactoryBookClubProvider.
    single<bookclub.GetBookClubUrlUseCase>(definition = ComposedSingleProvider)
    factory<bookclub.GetBookClubConfiguration>(definition = FactoryBookClubProvider)
    // the book club screen (More -> book club): its view model, the use cases it calls and its rows' adapter
    viewModel(definition = BookClubViewModelDefinition)
    // Book club carousel, full-access URL and section use cases each take two root dependencies by
    // type.
    factory { bookclub.GetBookClubCarousel(get(), get()) }
    factory { bookclub.GetFullAccessBookClubUrl(get(), get()) }
    factory { bookclub.GetBookClubSectionUseCase(get(), get()) }
    // A new adapter per lookup, so two lists never share one adapter instance.
    factory { adapters.RecordAdapter() }
    factory { app.prefs.DateComparisons() }
    // the events section's view model, which the side drawer also reads (its badge) from its activity
    viewModel(definition = EventsViewModelDefinition)
    // Root factory over the same definition the list-detail scope uses as scoped; outside that
    // scope, each lookup builds a new GetEmptySearch.
    factory<GetEmptySearch>(definition = ScopedGetEmptySearchDefinition)
    // The career-plan use cases are root factories, each over one dependency, and the career plan
    // view model below resolves them here.
    factory { GetCurrentCareerPlanUseCase(get()) }
    factory { GetCareerPlanHistoryUseCase(get()) }
    factory { GetSkillDetailUseCase(get()) }
    factory { GetLastSelectedSkillUseCase(get()) }
    factory { SetLastSelectedSkillUseCase(get()) }
    viewModel(definition = CareerPlanViewModelDefinition)
    // adapters.IDataSet: the bottom sheet's adapter, which CustomBottomSheetDialogViewModel injects by type
    factory { BottomSheetAdapter() }
    // the edit-list screen's check, over the session store
    factory { IsKbUseCase(get()) }
    // FeatureFlags is a factory, so each lookup builds a new instance from its one dependency.
    factory { FeatureFlags(get()) }
    // app.mediaplayer.strategy.PlayerSettings: not written yet (no class of this name in the sources)
    single { app.screen.ScreenWakeController() }
    // bookmark.BookmarkStorage: not written yet (no class of this name in the sources)
    // bz.ClientFactory: not written yet (no class of this name in the sources)
    // cm.BookmarkRepository: not written yet (no class of this name in the sources)
    single { ErrorHandler(get()) }
    // library.BookRepository: not written yet (no class of this name in the sources)
    // ps.SettingsProvider: not written yet (no class of this name in the sources)
    // service.CoreService: not written yet (no class of this name in the sources)
    // session.Session: not written yet (no class of this name in the sources)
    // velvitro.reader.data.source.LocalFileDataSource: not written yet (no class of this name in the sources)
    // vj.FavoritesStore: not written yet (no class of this name in the sources)
    // the member's holds as last loaded, one instance for the app
    single { HoldRepository() }
    // the downloads of the bookshelf, one service for the app
    single { DownloadRecordService(get(), get()) }
}
