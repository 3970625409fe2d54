package config

import intro.AppIntroPageConfiguration
import java.io.Serializable

/**
 * The configuration of the library the user signs in to: how members sign in (login options,
 * sign-up, guest access, password recovery), its legal pages and the features it turns on.
 */
data class AppConfiguration(
    val loginOptions: List<LoginOption> = emptyList(),
    val showSupport: Boolean = false,
    val showForgotPassword: Boolean = false,
    val showSignUp: Boolean = false,
    /** A message shown instead of the sign-up page, when the library signs members up itself. */
    val signUpInfo: SignUpInfo? = null,
    var signUpUrl: String = "",
    val registrationMessage: String = "",
    val hasGuestAccess: Boolean = false,
    val userType: UserType? = null,
    val appIntroPage: AppIntroPageConfiguration? = null,
    val privacyUrl: String = "",
    val termsUrl: String = "",
    val isReadingTrackingEnabled: Boolean = false,
    val isZendeskEnabled: Boolean = false,
    val isDyslexicFontEnabled: Boolean = false,
    /** A member signing in for the first time accepts the terms and changes the password. */
    val requireChangePasswordAfterFirstLogin: Boolean = false,
    /** The extra fields (the member's user type) the sign-in form asks for. */
    val userParameters: List<Any> = emptyList(),
    /** The library's customer type as the server names it; the menu order depends on it. */
    val customer: Customer = Customer(),
    val bookClubName: String = "",
    /** The library has its book club (and events) section. */
    val showBookClubSection: Boolean = false,
    val theme: String? = null,
    /** userType.code of the server's configuration (1..6): which account menu items show. */
    val accountType: Int? = null,
    val isVirtualCardEnabled: Boolean = false,
    val isGuestEnabled: Boolean = false,
    /** How many guests a member may invite. */
    val maxNumberInvitations: Int = 0,
    val role: app.config.Role? = null,
    val isDeleteAllowed: Boolean = false,
    /** Whether a title's shared link is the catalogue's page named after it (/info/<title>-<id>) rather than /opac?id=<id>. */
    val useInfoUrl: Boolean = false,
    val deleteUrl: String? = null,
    val entries: List<app.config.ConfigEntry>? = null,
    /** The member signed in has still to accept the terms this library asks for. */
    val termsPending: Boolean = false,
    /** The user name an EZPROXY library signs the app in with. */
    val username: String? = null,
    /** The library's help page for the apps. */
    val helpUrl: String = "",
    /** The interests form a member answers on first sign-in, when the library asks for it. */
    val onboarding: Onboarding? = null,
    /** The library offers holds (and so their settings). */
    val showHolds: Boolean = false,
    /** Whether a loan's menu offers to report an error in the title. */
    val reportErrorEnabled: Boolean = false,
    /** Whether a loan's menu offers to return it before it ends. */
    val returnLoanEnabled: Boolean = false,
    /** Search results come from several libraries (a consortium). */
    val isMultiLibrary: Boolean = false,
    /** The library's name, the search screen's section title. */
    val libraryName: String? = null,
    /** Where a search looks by default (configuration.SearchScope's names; null: the library). */
    val scopeSettings: ScopeSettings = ScopeSettings(),
    /** The library's own name for its learning experiences (empty: the app's default label). */
    val learningExperienceLabel: String = "",
    /** How the subject facet's values are grouped in the search filters. */
    val themeConfiguration: configuration.ThemeConfiguration = configuration.ThemeConfiguration(),
    /** Whether the library turns offline reading on. */
    val isOfflineEnabled: Boolean = false,
    /** Which parts of the gamification section (rankings, points, badges) the library turns on. */
    val gamificationSettings: GamificationSettings = GamificationSettings(),
    /** The library's name for the points of its rankings (null: the app's own name). */
    val scoreInfo: ScoreInfo? = null,
) : Serializable {

    /** The gamification settings under the name the gamification screen reads them by. */
    val gamification: GamificationSettings
        get() = gamificationSettings

    data class GamificationSettings(
        val rankingsEnabled: Boolean = false,
        val scoreEnabled: Boolean = false,
        val badgesEnabled: Boolean = false,
        /** Which tables the rankings screen shows: PLATFORM, the platform's alone. */
        val rankingScope: String? = null,
    ) : Serializable {
        val isRankingHidden: Boolean get() = !rankingsEnabled
        val isScoreShown: Boolean get() = scoreEnabled
    }

    data class ScoreInfo(val learningScore: LearningScore? = null) : Serializable

    data class LearningScore(val score: String? = null) : Serializable

    fun hasLibraryName() = !libraryName.isNullOrEmpty()

    /** The default search scope, as a configuration.SearchScope name. */
    data class ScopeSettings(val scope: String? = null) : Serializable

    /** The onboarding's questions. */
    data class Onboarding(val items: List<form.FormQuestionDTO>) : Serializable

    /** Whether the settings show the holds section: the library offers holds. */
    fun holdsSettingsEnabled(): Boolean = showHolds

    /** The library's customer type under the name the loan buttons read it by. */
    val library: Customer
        get() = customer

    /** The library's customer type under the name the checkout history reads it by. */
    val client: Customer
        get() = customer

    /** The library's customer type (LIBRARY, SCHOOL, CORPORATE, ACADEMIC ...); null when none is set. */
    data class Customer(val type: String? = null) : Serializable

    fun isBookClubEnabled(): Boolean = showBookClubSection

    /** Whether a member who has not accepted the terms yet must do so (and change the password) after signing in. */
    fun needsTermsAcceptance(): Boolean = requireChangePasswordAfterFirstLogin

    /** What the library tells those who would sign up. */
    data class SignUpInfo(val message: String) : Serializable
}
