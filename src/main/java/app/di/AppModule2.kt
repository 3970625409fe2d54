package app.di

import account.AcceptInvitationUseCase
import account.AccountMenuUseCase
import account.AccountSettingsUseCase
import account.GetInvitationsUseCase
import account.GetSessionUseCase
import account.GetUserAccountUseCase
import account.SendInvitationUseCase
import account.UpdateUserAccountUseCase
import account.UserAvatarUseCase
import auth.GetLibrariesUseCase
import login.usecase.LoginUseCase
import auth.SaveCredentialsUseCase
import auth.SsoLoginUseCase
import followed.authors.JalroDexDetailFragment
import bookclub.BookClubDetailUseCase
import bookclub.BookClubSessionsUseCase
import bookclub.GetBookClubsUseCase
import bookclub.JoinBookClubUseCase
import bookclub.LeaveBookClubUseCase
import bookshelf.BookshelfFiltersUseCase
import bookshelf.BookshelfSortUseCase
import bookshelf.DeleteRecordUseCase
import downloads.DownloadRecordUseCase
import bookshelf.GetBookshelfUseCase
import bookshelf.OpenRecordUseCase
import bookshelf.PendingDownloadsUseCase
import bookshelf.RenewLoanUseCase
import bookshelf.ReturnLoanUseCase
import catalog.CatalogBannerItemFragment
import catalogdata.CatalogFiltersUseCase
import catalogdata.GetCatalogBannersUseCase
import catalogdata.GetCatalogUseCase
import challenges.banner.ActiveChallengesFragment
import challenges.banner.BannerChallengeActiveFragment
import challenges.banner.HistoryChallengesFragment
import challengesdata.AbandonChallengeUseCase
import challengesdata.ChallengeHistoryDetailUseCase
import challengesdata.CreateChallengeUseCase
import usecases.DeleteChallengeUseCase
import challengesdata.GetActiveChallengesUseCase
import challengesdata.GetChallengesHistoryUseCase
import devices.DeactivateUseCase
import devices.GetDevicesUseCase
import dialogs.CustomBottomListsDialog
import dialogs.CustomBottomSheetDialog
import dialogs.CustomBottomSheetDialogFragment
import dialogs.UserListsDialog
import events.CancelEventRegistrationUseCase
import events.EventDetailUseCase
import agenda.GetEventsUseCase
import events.RegisterEventUseCase
import favorites.views.FavoritesFragment
import favoritesdata.GetFavoritesUseCase
import favoritesdata.ToggleFavoriteUseCase
import app.authors.FollowAuthorUseCase
import jalrodex.GetJalroDexUseCase
import app.authors.UnfollowAuthorUseCase
import gamification.BadgesFragment
import gamification.RankingFragment
import ranking.ResumeRankingFragment
import gamificationdata.GetBadgesUseCase
import gamificationdata.GetPointsInformationUseCase
import gamificationdata.GetResumeRankingUseCase
import gamificationdata.GetScoreDetailsUseCase
import history.DeleteHistoryUseCase
import history.ExportHistoryUseCase
import history.GetHistoryUseCase
import history.HistoryFiltersUseCase
import historyview.HistoryActionsUseCase
import information.InformationWebViewFragment
import links.OpenExternalLinkUseCase
import app.lists.ui.FloatingListsFragment
import app.lists.ui.FollowedUserListsFragment
import app.lists.ui.OwnUserListsFragment
import lists.SelectCoverFragment
import main.AnalyticsUseCase
import main.AppStartUseCase
import main.ClearCacheUseCase
import main.DeepLinkUseCase
import main.MenuBadgesUseCase
import main.NewsUseCase
import main.PushTokenUseCase
import main.RateAppUseCase
import main.ReadingSyncUseCase
import main.SessionTimeoutUseCase
import main.TermsUseCase
import media.AudioBookmarksUseCase
import media.AudioTracksUseCase
import media.CareerPlanDetailUseCase
import media.CareerPlansUseCase
import media.MediaDownloadsUseCase
import media.MediaProgressUseCase
import media.MediaRecordUseCase
import media.MediaSessionUseCase
import media.PlaybackSpeedUseCase
import app.playback.PlaybackUseCase
import media.SleepTimerUseCase
import navigation.MenuNavigationUseCase
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainTabletFragment
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import velvitro.reader_kotlin.ui.welretor.view.DeactivateActivity
import velvitro.reader_kotlin.ui.events.EventsFragment
import velvitro.reader_kotlin.ui.gamification.views.GamificationFragment
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import velvitro.reader_kotlin.ui.help.views.HelpFragment
import velvitro.reader_kotlin.ui.history.views.HistoryFragment
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.more.view.MoreFragment
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.views.NotificationContentFragment
import velvitro.reader_kotlin.ui.notification.views.NotificationFragment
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
import velvitro.reader_kotlin.ui.statistics.views.StatisticsFragment
import velvitro.reader_kotlin.ui.statistics.views.StatisticsTabletFragment
import velvitro.reader_kotlin.ui.user.views.InvitationsFragment
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment
import velvitro.reader_kotlin.ui.usergroups.views.UserGroupsFragment
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import app.onboarding.question.QuestionFragment
import onboardingdata.CompleteOnboardingUseCase
import onboardingdata.GetOnboardingQuestionsUseCase
import onboardingdata.SaveOnboardingAnswersUseCase
import onboardingdata.SkipOnboardingUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.scopedOf
import `as`.UpdateLoginOtk
import gs.PendingDeeplinking
import os.HasRefreshToken
import os.IsPossibleAutoLogin
import sr.UpdateAllClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.usecases.RecoverPasswordUseCase
import preferences.ContrastUseCase
import preferences.FontSizeUseCase
import preferences.GetAppPreferencesUseCase
import preferences.ReaderPreferencesUseCase
import ranking.GetRankingUseCase
import ranking.RankingOptInUseCase
import app.search.ui.SearchWordFragment
import readerdata.ReaderBookmarksUseCase
import readerdata.ReaderHighlightsUseCase
import readerdata.ReaderNotesUseCase
import readerdata.ReaderProgressUseCase
import readerdata.ReaderSettingsUseCase
import usecases.bookshelf.GetRecordUseCase
import records.RecordCoversUseCase
import records.RecordInfoUseCase
import records.RecordRssUseCase
import remote.RemoteRecordsUseCase
import sharing.ShareUseCase
import shelves.CreateShelfUseCase
import shelves.DeleteShelfUseCase
import shelves.GetShelvesUseCase
import shelves.MoveToShelfUseCase
import signup.SignUpFragment
import app.signup.ValidateCodeFragment
import signupdata.ValidateCodeUseCase
import statistics.StatisticsLatestUseFragment
import velvitro.statistics.ui.StatisticsTotalFragment
import app.usecases.main.GetStatisticsUseCase
import suggestions.GetPurchaseSuggestionsUseCase
import suggestions.SendPurchaseSuggestionUseCase
import usecases.AccessibilitySettingsUseCase
import usecases.BookshelfSettingsUseCase
import usecases.BookshelvesSettingsUseCase
import usecases.ChangePasswordUseCase
import usecases.DeviceLimitUseCase
import usecases.DevicesUseCase
import usecases.GetConfigurationUseCase
import usecases.GetUserUseCase
import usecases.HoldsNotificationsUseCase
import usecases.HoldsSettingsUseCase
import app.usecases.HoldsUseCase
import usecases.LanguageUseCase
import usecases.ListRecordsUseCase
import app.domain.LoansUseCase
import usecases.LocaleUseCase
import usecases.LogoutUseCase
import app.usecases.main.MainConfigurationUseCase
import usecases.MoreMenuUseCase
import usecases.NotificationContentUseCase
import usecases.NotificationSettingsUseCase
import usecases.NotificationsUseCase
import usecases.PasswordRulesUseCase
import usecases.RecommendationsSettingsUseCase
import usecases.RecordActionsUseCase
import usecases.SaveBookshelvesSettingsUseCase
import usecases.SaveRecommendationsUseCase
import usecases.SaveSettingsUseCase
import usecases.SettingsUseCase
import usecases.ShelvesOrderUseCase
import usecases.ShelvesVisibilityUseCase
import usecases.SyncBookshelfUseCase
import usecases.TranslationsUseCase
import app.user.UserAccountUseCase
import usecases.UserPreferencesUseCase
import usergroups.UserGroupsListFragment
import userlists.AddRecordToListUseCase
import userlists.DeleteUserListUseCase
import userlists.EditUserListUseCase
import userlists.FloatingListsUseCase
import userlists.FollowUserListUseCase
import userlists.GetFollowedUserListsUseCase
import userlists.GetOwnUserListsUseCase
import userlists.GetUserListDetailUseCase
import userlists.SaveUserListUseCase
import whatsnew.WhatsNewFragment
import whatsnewdata.CheckWhatsNewUseCase
import whatsnewdata.GetWhatsNewUseCase

// Each screen scope provides its view model and the use cases scoped to it.
val AppModule2 = module {
    // Registered at the root, outside any scope, so any component can get this view model without
    // opening a scope. Koin ties each view model instance to the ViewModelStore owner that
    // requests it, so two screens asking for it receive separate instances.
    viewModel(definition = CustomProgressViewModelFactory)

    // The scope is keyed by the class qualifier of the dialog type. Only a scope created for that
    // type sees these definitions. Each scoped instance lives until that scope is closed, and
    // every get() inside one open scope returns the same instance.
    scope(named<CustomBottomSheetDialog>()) {
        viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
        scoped {
            GetAppPreferencesUseCase()
        }
    }

    // This repeats the definitions of the dialog scope above. Qualifiers are per type, so the
    // fragment variant cannot reuse them. A change to one of these two scopes usually has to be
    // made in the other as well.
    scope(named<CustomBottomSheetDialogFragment>()) {
        viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
        scoped {
            GetAppPreferencesUseCase()
        }
    }

    // Scoped use cases here are shared by everything resolved from the same dialog scope instance.
    // A second dialog opened at the same time gets its own scope, so state held in these objects
    // is never shared between the two.
    scope(named<UserListsDialog>()) {
        viewModel(definition = UserListsDialogViewModelDefinition)
        scoped {
            GetUserUseCase()
        }
        scoped {
            GetOwnUserListsUseCase()
        }
        scoped {
            RecordCoversUseCase()
        }
        scoped {
            GetRecordUseCase()
        }
    }

    scope(named<CustomBottomListsDialog>()) {
        viewModel(definition = CustomBottomListsDialogViewModelDefinition)
        scoped {
            GetAppPreferencesUseCase()
        }
    }

    // The use cases in a scope block are built lazily, on the first get() from an open scope.
    // Their order inside the block does not control when they are created.
    scope(named<HistoryFragment>()) {
        viewModel(definition = HistoryViewModelDefinition)
        scoped {
            GetHistoryUseCase()
        }
        scoped {
            RecordActionsUseCase()
        }
        scoped {
            DeleteHistoryUseCase()
        }
        scoped {
            LoansUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            HistoryActionsUseCase()
        }
        scoped {
            HistoryFiltersUseCase()
        }
        scoped {
            ExportHistoryUseCase()
        }
        scoped {
            ShareUseCase()
        }
        scoped {
            ReturnLoanUseCase()
        }
    }

    // LoansUseCase and RecordActionsUseCase are also declared in the history scope. Each scope
    // builds its own instance, so the history screen and the holds screen never share one.
    scope(named<HoldsFragment>()) {
        viewModel(definition = HoldsViewModelDefinition)
        scoped {
            LoansUseCase()
        }
        scoped {
            HoldsUseCase()
        }
        scoped {
            RecordActionsUseCase()
        }
    }

    scope(named<HelpFragment>()) {
        viewModel(definition = HelpViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<BookClubFragment>()) {
        viewModel(definition = BookClubViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            GetBookClubsUseCase()
        }
        scoped {
            JoinBookClubUseCase()
        }
        scoped {
            BookClubSessionsUseCase()
        }
        scoped {
            LeaveBookClubUseCase()
        }
        scoped {
            BookClubDetailUseCase()
        }
    }

    scope(named<IntroductionActivity>()) {
        viewModel {
            IntroductionViewModel(get(), get())
        }
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<LanguageActivity>()) {
        viewModel(definition = LanguageViewModelDefinition)
        scoped {
            LanguageUseCase()
        }
        scoped {
            LocaleUseCase()
        }
        scoped {
            SettingsUseCase()
        }
        scoped {
            TranslationsUseCase()
        }
    }

    // This scope declares no view model. A view model requested from it is resolved from the root
    // definitions, such as NotificationViewModel further down. These scoped use cases take
    // precedence inside the scope over the root factories of the same types.
    scope(named<NotificationFragment>()) {
        scoped {
            NotificationsUseCase()
        }
        scoped {
            NotificationContentUseCase()
        }
        scoped {
            NotificationSettingsUseCase()
        }
    }

    // NotificationContentUseCase exists here as a scoped instance and also as a root factory.
    // Inside this scope, get() returns the single scoped instance. Outside any scope, each get()
    // builds a new one.
    scope(named<NotificationContentFragment>()) {
        viewModel {
            NotificationContentViewModel()
        }
        scoped {
            NotificationContentUseCase()
        }
    }

    scope(named<EventsFragment>()) {
        viewModel(definition = EventsViewModelDefinition)
        scoped {
            GetEventsUseCase()
        }
        scoped {
            EventDetailUseCase()
        }
    }

    // GetConfigurationUseCase is declared scoped in many screen scopes. Each scope therefore
    // builds its own instance, and any cached configuration it holds is per screen and not global.
    scope(named<SettingsFragment>()) {
        viewModel(definition = SettingsViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<MoreFragment>()) {
        viewModel(definition = MoreViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            MoreMenuUseCase()
        }
        scoped {
            DevicesUseCase()
        }
        scoped {
            LogoutUseCase()
        }
        scoped {
            AccountMenuUseCase()
        }
    }

    scope(named<SettingsHoldsFragment>()) {
        viewModel(definition = SettingsHoldsViewModelDefinition)
        scoped {
            HoldsSettingsUseCase()
        }
        scoped {
            HoldsNotificationsUseCase()
        }
        scoped {
            SettingsUseCase()
        }
        scoped {
            SaveSettingsUseCase()
        }
        scoped {
            GetUserUseCase()
        }
    }

    scope(named<SettingsRecommendationsFragment>()) {
        viewModel(definition = SettingsRecommendationsViewModelDefinition)
        scoped {
            GetUserUseCase()
        }
        scoped {
            RecommendationsSettingsUseCase()
        }
        scoped {
            SaveRecommendationsUseCase()
        }
    }

    scope(named<SettingsBookshelvesFragment>()) {
        viewModel(definition = SettingsBookshelvesViewModelDefinition)
        scoped {
            BookshelvesSettingsUseCase()
        }
        scoped {
            SaveBookshelvesSettingsUseCase()
        }
        scoped {
            ShelvesOrderUseCase()
        }
        scoped {
            ShelvesVisibilityUseCase()
        }
    }

    scope(named<PurchaseSuggestionsFragment>()) {
        viewModel(definition = PurchaseSuggestionsViewModelDefinition)
        scoped {
            GetPurchaseSuggestionsUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            SendPurchaseSuggestionUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<InformationWebViewFragment>()) {
        viewModel(definition = InformationWebViewViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
    }

    // This scope provides only the view model. Dependencies that view model needs must come from
    // the root definitions, or resolution fails at runtime with a missing definition error.
    scope(named<UserListsFragment>()) {
        viewModel(definition = UserListsViewModelDefinition)
    }

    scope(named<FloatingListsFragment>()) {
        viewModel(definition = FloatingListsViewModelDefinition)
        scoped {
            FloatingListsUseCase()
        }
    }

    scope(named<OwnUserListsFragment>()) {
        viewModel(definition = OwnUserListsViewModelDefinition)
        scoped {
            GetUserUseCase()
        }
        scoped {
            GetOwnUserListsUseCase()
        }
        scoped {
            ShareUseCase()
        }
        scoped {
            GetFavoritesUseCase()
        }
    }

    scope(named<FollowedUserListsFragment>()) {
        viewModel(definition = FollowedUserListsViewModelDefinition)
        scoped {
            GetUserUseCase()
        }
        scoped {
            GetFollowedUserListsUseCase()
        }
        scoped {
            GetJalroDexUseCase()
        }
        scoped {
            ShareUseCase()
        }
    }

    scope(named<UserListDetailFragment>()) {
        viewModel {
            UserListDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        scoped {
            GetUserListDetailUseCase()
        }
        scoped {
            ShareUseCase()
        }
        scoped {
            AddRecordToListUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            GetRecordUseCase()
        }
        scoped {
            RemoteRecordsUseCase()
        }
        scoped {
            DeleteUserListUseCase()
        }
        scoped {
            FollowUserListUseCase()
        }
        scoped {
            ListRecordsUseCase()
        }
    }

    scope(named<JalroDexDetailFragment>()) {
        viewModel(definition = JalroDexDetailViewModelFactory)
        scoped {
            GetJalroDexUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            FollowAuthorUseCase()
        }
        scoped {
            UnfollowAuthorUseCase()
        }
        scoped {
            ShareUseCase()
        }
    }

    scope(named<FavoritesFragment>()) {
        viewModel(definition = FavoritesViewModelDefinition)
        scoped {
            GetFavoritesUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            ToggleFavoriteUseCase()
        }
        scoped {
            ShareUseCase()
        }
    }

    // Splash session and startup use cases are scoped, so they are released when the splash scope
    // closes. Each is built by its constructor, whatever it takes, from the bindings in scope.
    scope(named<SplashActivity>()) {
        viewModel(definition = SplashViewModelDefinition)
        scopedOf(::UpdateLoginOtk)
        scopedOf(::PendingDeeplinking)
        scopedOf(::UpdateAllClient)
        scopedOf(::IsPossibleAutoLogin)
        scopedOf(::HasRefreshToken)
    }

    scope(named<ChangePassActivity>()) {
        viewModel(definition = ChangePassViewModelFactory)
        scoped {
            GetUserUseCase()
        }
        scoped {
            ChangePasswordUseCase()
        }
        scoped {
            PasswordRulesUseCase()
        }
    }

    scope(named<SignUpFragment>()) {
        viewModel(definition = SignUpViewModelDefinition)
    }

    scope(named<DeactivateActivity>()) {
        viewModel(definition = DeactivateViewModelFactory)
        scoped {
            GetDevicesUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            DevicesUseCase()
        }
        scoped {
            DeactivateUseCase()
        }
        scoped {
            DeviceLimitUseCase()
        }
    }

    scope(named<ValidateCodeFragment>()) {
        viewModel(definition = ValidateCodeViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            ValidateCodeUseCase()
        }
    }

    scope(named<BookshelfFragment>()) {
        viewModel(definition = BookshelfViewModelFactory)
        scoped {
            GetUserUseCase()
        }
        scoped {
            GetBookshelfUseCase()
        }
        scoped {
            DownloadRecordUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            DeleteRecordUseCase()
        }
        scoped {
            BookshelfSettingsUseCase()
        }
        scoped {
            GetShelvesUseCase()
        }
        scoped {
            ReturnLoanUseCase()
        }
        scoped {
            CreateShelfUseCase()
        }
        scoped {
            DeleteShelfUseCase()
        }
        scoped {
            BookshelfFiltersUseCase()
        }
        scoped {
            BookshelfSortUseCase()
        }
        scoped {
            RecordInfoUseCase()
        }
        scoped {
            OpenRecordUseCase()
        }
        scoped {
            MoveToShelfUseCase()
        }
        scoped {
            RenewLoanUseCase()
        }
        scoped {
            MediaRecordUseCase()
        }
        scoped {
            SyncBookshelfUseCase()
        }
    }

    scope(named<EditUserListActivity>()) {
        viewModel(definition = EditUserListViewModelDefinition)
        scoped {
            GetUserUseCase()
        }
        scoped {
            EditUserListUseCase()
        }
        scoped {
            RecordCoversUseCase()
        }
        scoped {
            SaveUserListUseCase()
        }
    }

    scope(named<SelectCoverFragment>()) {
        viewModel(definition = SelectCoverViewModelDefinition)
    }

    scope(named<ExternalLinkActivity>()) {
        viewModel(definition = ExternalLinkViewModelDefinition)
        scoped {
            OpenExternalLinkUseCase()
        }
        scoped {
            GetUserUseCase()
        }
    }

    // No view model is declared in this scope. UserAccountViewModel is resolved from the root
    // definition below, while these use cases are available only to lookups made through this
    // scope.
    scope(named<UserAccountFragment>()) {
        scoped {
            GetUserAccountUseCase()
        }
        scoped {
            UpdateUserAccountUseCase()
        }
        scoped {
            GetUserUseCase()
        }
        scoped {
            UserAvatarUseCase()
        }
        scoped {
            DevicesUseCase()
        }
        scoped {
            UserAccountUseCase()
        }
    }

    scope(named<InvitationsFragment>()) {
        viewModel(definition = invitationsViewModelDefinition)
        scoped {
            GetInvitationsUseCase()
        }
        scoped {
            SendInvitationUseCase()
        }
        scoped {
            AcceptInvitationUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<GamificationFragment>()) {
    }

    scope(named<ResumeRankingFragment>()) {
        viewModel(definition = ResumeRankingViewModelFactory)
        scoped {
            GetResumeRankingUseCase()
        }
    }

    scope(named<PointsMoreInformationActivity>()) {
        viewModel(definition = PointsMoreInformationViewModelDefinition)
        scoped {
            GetPointsInformationUseCase()
        }
    }

    scope(named<RankingsActivity>()) {
        viewModel(definition = RankingsViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<RankingFragment>()) {
        viewModel(definition = RankingViewModelDefinition)
        scoped {
            GetRankingUseCase()
        }
        scoped {
            GetUserUseCase()
        }
    }

    scope(named<ScoreDetailsActivity>()) {
        viewModel(definition = ScoreDetailsViewModelDefinition)
        scoped {
            GetScoreDetailsUseCase()
        }
    }

    scope(named<BadgesFragment>()) {
        viewModel(definition = BadgesViewModelDefinition)
        scoped {
            GetBadgesUseCase()
        }
    }

    scope(named<CatalogFragment>()) {
        viewModel(definition = CatalogViewModelDefinition)
        scoped {
            GetCatalogUseCase()
        }
        scoped {
            GetCatalogBannersUseCase()
        }
        scoped {
            CatalogFiltersUseCase()
        }
    }

    scope(named<ChallengesMainFragment>()) {
        viewModel(definition = challengesMainViewModelDefinition)
    }

    scope(named<ActiveChallengesFragment>()) {
        viewModel(definition = ActiveChallengesViewModelDefinition)
        scoped {
            GetActiveChallengesUseCase()
        }
        scoped {
            AbandonChallengeUseCase()
        }
    }

    scope(named<HistoryChallengesFragment>()) {
        viewModel(definition = HistoryChallengesViewModelDefinition)
        scoped {
            GetChallengesHistoryUseCase()
        }
        scoped {
            ChallengeHistoryDetailUseCase()
        }
        scoped {
            DeleteChallengeUseCase()
        }
    }

    // A single scope holds two view models, so the tablet layout can show active and history
    // challenges together. It repeats the use cases of both phone scopes, and each set is built
    // anew for this scope.
    scope(named<ChallengesMainTabletFragment>()) {
        viewModel(definition = ActiveChallengesViewModelDefinition)
        viewModel(definition = HistoryChallengesViewModelDefinition)
        scoped {
            GetChallengesHistoryUseCase()
        }
        scoped {
            ChallengeHistoryDetailUseCase()
        }
        scoped {
            DeleteChallengeUseCase()
        }
        scoped {
            GetActiveChallengesUseCase()
        }
        scoped {
            AbandonChallengeUseCase()
        }
    }

    scope(named<CatalogBannerItemFragment>()) {
        viewModel(definition = CatalogBannerItemViewModelDefinition)
    }

    scope(named<BannerChallengeActiveFragment>()) {
        viewModel(definition = BannerChallengeActiveViewModelDefinition)
    }

    scope(named<ReportIssueActivity>()) {
        viewModel(definition = ReportIssueViewModelDefinition)
        scoped {
            GetConfigurationUseCase()
        }
        scoped {
            GetUserUseCase()
        }
    }

    scope(named<SearchWordFragment>()) {
        viewModel(definition = SearchWordViewModelDefinition)
    }

    scope(named<RecoverPasswordActivity>()) {
        viewModel(definition = RecoverPasswordViewModelDefinition)
        scoped {
            RecoverPasswordUseCase()
        }
    }

    scope(named<RecordRssDetailActivity>()) {
        viewModel(definition = recordRssDetailViewModelDefinition)
        scoped {
            RecordRssUseCase()
        }
    }

    scope(named<ChangePasswordFragment>()) {
        viewModel(definition = ChangePasswordViewModelFactory)
        scoped {
            GetUserUseCase()
        }
        scoped {
            ChangePasswordUseCase()
        }
    }

    scope(named<OnboardingActivity>()) {
        viewModel(definition = OnboardingViewModelDefinition)
        scoped {
            GetOnboardingQuestionsUseCase()
        }
        scoped {
            SaveOnboardingAnswersUseCase()
        }
        scoped {
            SkipOnboardingUseCase()
        }
        scoped {
            CompleteOnboardingUseCase()
        }
        scoped {
            RankingOptInUseCase()
        }
    }

    scope(named<QuestionFragment>()) {
        viewModel(definition = QuestionViewModelDefinition)
    }

    scope(named<StatisticsFragment>()) {
        viewModel(definition = StatisticsViewModelDefinition)
        scoped {
            GetStatisticsUseCase()
        }
        scoped {
            RecordInfoUseCase()
        }
        scoped {
            GetAppPreferencesUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
    }

    // The tablet statistics screen has the same definitions as the phone one, but under its own
    // qualifier. Changes to the phone scope have to be copied here to keep both layouts
    // equivalent.
    scope(named<StatisticsTabletFragment>()) {
        viewModel(definition = StatisticsViewModelDefinition)
        scoped {
            GetStatisticsUseCase()
        }
        scoped {
            RecordInfoUseCase()
        }
        scoped {
            GetAppPreferencesUseCase()
        }
        scoped {
            GetConfigurationUseCase()
        }
    }

    scope(named<StatisticsLatestUseFragment>()) {
        viewModel(definition = StatisticsLatestUseViewModelDefinition)
    }

    scope(named<StatisticsTotalFragment>()) {
        viewModel(definition = StatisticsTotalViewModelDefinition)
    }

    // These use cases are tied to the main activity scope. They are released when that scope
    // closes, which is normally when the activity is destroyed if the scope is bound to its
    // lifecycle.
    scope(named<MainActivity>()) {
        viewModel(definition = MainViewModelDefinition)
        scoped {
            AppStartUseCase()
        }
        scoped {
            PushTokenUseCase()
        }
        scoped {
            DeepLinkUseCase()
        }
        scoped {
            SessionTimeoutUseCase()
        }
        scoped {
            RateAppUseCase()
        }
        scoped {
            NewsUseCase()
        }
        scoped {
            MenuBadgesUseCase()
        }
        scoped {
            ClearCacheUseCase()
        }
        scoped {
            CheckWhatsNewUseCase()
        }
        scoped {
            ReadingSyncUseCase()
        }
        scoped {
            AnalyticsUseCase()
        }
        scoped {
            PendingDownloadsUseCase()
        }
        scoped {
            MainConfigurationUseCase()
        }
        scoped {
            TermsUseCase()
        }
        scoped {
            GetSessionUseCase()
        }
    }

    scope(named<WhatsNewFragment>()) {
        viewModel(definition = WhatsNewViewModelDefinition)
        scoped {
            GetWhatsNewUseCase()
        }
    }

    scope(named<UserGroupsFragment>()) {
        viewModel(definition = userGroupsViewModelDefinition)
    }

    scope(named<UserGroupsListFragment>()) {
        viewModel(definition = UserGroupsListViewModelFactory)
    }

    // Root view models can be requested from any component, including ones without a scope. Each
    // owner still receives its own instance.
    viewModel(definition = CustomAlertViewModelFactory)
    viewModel(definition = NotificationViewModelDefinition)
    viewModel(definition = UserAccountViewModelFactory)
    viewModel(definition = AddChallengeViewModelFactory)
    viewModel(definition = NavigationViewModelDefinition)
    viewModel(definition = DrawerViewModelDefinition)
    // A factory builds a new instance on every get(), so nothing is shared between callers. Code
    // that relies on shared state in these use cases will not see it.
    factory {
        AccountSettingsUseCase()
    }
    // AppStartUseCase is also scoped in the main activity scope. Lookups through that scope return
    // the scoped instance, and lookups outside it fall back to this factory.
    factory {
        AppStartUseCase()
    }
    // LogoutUseCase is also scoped in the more-menu scope. Outside that scope, every request gets
    // a fresh instance from this factory.
    factory {
        LogoutUseCase()
    }
    // These three notification factories cover callers outside the notification scopes. Inside
    // those scopes, the scoped definitions of the same types are returned instead.
    factory {
        NotificationsUseCase()
    }
    factory {
        NotificationContentUseCase()
    }
    factory {
        NotificationSettingsUseCase()
    }
    factory {
        MoreMenuUseCase()
    }
    factory {
        CreateChallengeUseCase()
    }
    factory {
        UserPreferencesUseCase()
    }
    factory {
        MediaProgressUseCase()
    }

    // The accessibility settings scope gets its own GetAppPreferencesUseCase, separate from the
    // instances in the dialog and statistics scopes.
    scope(named<SettingsAccessibilityFragment>()) {
        viewModel(definition = SettingsAccessibilityViewModelDefinition)
        scoped {
            GetAppPreferencesUseCase()
        }
        scoped {
            FontSizeUseCase()
        }
        scoped {
            AccessibilitySettingsUseCase()
        }
        scoped {
            ContrastUseCase()
        }
    }

    // LoginViewModel is defined here and again at the root below. A lookup through this scope uses
    // the scoped definitions of its use cases, while a lookup outside it uses the root definition.
    scope(named<LoginFragment>()) {
        viewModel(definition = LoginViewModelFactory)
        scoped {
            LoginUseCase()
        }
        scoped {
            GetLibrariesUseCase()
        }
        scoped {
            SsoLoginUseCase()
        }
        scoped {
            SaveCredentialsUseCase()
        }
    }

    // This root definition lets LoginViewModel be obtained without opening the login fragment
    // scope. The use cases it needs must then also be available outside that scope.
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = MediaPlayerViewModelFactory)
    viewModel(definition = AccessibilityViewModelDefinition)
    // EventsViewModel is also declared inside the events scope. The root definition serves callers
    // that do not go through that scope.
    viewModel(definition = EventsViewModelDefinition)
    viewModel(definition = CareerPlanViewModelDefinition)
    // The career plan and media factories back the root view models above. Each get() creates a
    // new instance, so two players or screens never share playback or progress state through these
    // objects.
    factory {
        CareerPlansUseCase()
    }
    factory {
        CareerPlanDetailUseCase()
    }
    factory {
        PlaybackUseCase()
    }
    factory {
        AudioTracksUseCase()
    }
    factory {
        AudioBookmarksUseCase()
    }
    factory {
        PlaybackSpeedUseCase()
    }
    factory {
        PushTokenUseCase()
    }
    factory {
        DeepLinkUseCase()
    }
    factory {
        SleepTimerUseCase()
    }
    factory {
        MediaSessionUseCase()
    }
    factory {
        MenuNavigationUseCase()
    }
    factory {
        GetEventsUseCase()
    }
    factory {
        EventDetailUseCase()
    }
    factory {
        RegisterEventUseCase()
    }
    factory {
        CancelEventRegistrationUseCase()
    }
    factory {
        BookClubSessionsUseCase()
    }
    factory {
        ReaderProgressUseCase()
    }
    factory {
        ReaderBookmarksUseCase()
    }
    factory {
        ReaderNotesUseCase()
    }
    factory {
        ReaderHighlightsUseCase()
    }
    factory {
        ReaderSettingsUseCase()
    }
    factory {
        ReaderPreferencesUseCase()
    }
    // ShareUseCase is scoped in several list and history scopes. This factory supplies a fresh
    // instance to every caller outside those scopes.
    factory {
        ShareUseCase()
    }
    factory {
        MediaDownloadsUseCase()
    }
}
