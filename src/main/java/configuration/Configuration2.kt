package configuration

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import config.LoginOption

/**
 * The library's configuration as its server sends it (the configuration request, with or without
 * the member's session) and as the app keeps it in its preferences: how members sign in, the
 * introduction page, the legal pages, the texts of some sections and the features turned on.
 */
data class Configuration2(
    @SerializedName("title") val title: String? = null,
    @SerializedName("theme") val theme: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("loginOptions") val loginOptions: List<LoginOption>? = null,
    @SerializedName("showSupport") val showSupport: Boolean = false,
    @SerializedName("showForgotPassword") val showForgotPassword: Boolean = false,
    @SerializedName("showSignUp") val showSignUp: Boolean = false,
    @SerializedName("signUpInfo") val signUpInfo: SignUpInfo? = null,
    @SerializedName("urlRegistration") val urlRegistration: String? = null,
    @SerializedName("registrationMessage") val registrationMessage: String? = null,
    @SerializedName("hasGuestAccess") val hasGuestAccess: Boolean = false,
    @SerializedName("userType") val userType: UserTypeInfo? = null,
    @SerializedName("appIntroPageConf") val introPage: IntroPage? = null,
    @SerializedName("privatePolicyApps") val privatePolicyApps: String? = null,
    @SerializedName("termsUrlApps") val termsUrlApps: String? = null,
    @SerializedName("showZendesk") val showZendesk: Boolean = false,
    @SerializedName("showBookClubSection") val showBookClubSection: Boolean = false,
    @SerializedName("showStatistics") val showStatistics: Boolean = false,
    @SerializedName("showAccesibility") val showAccesibility: Boolean = false,
    @SerializedName("customerType") val customerType: CustomerTypeInfo? = null,
    @SerializedName("bookClubName") val bookClubName: String? = null,
    @SerializedName("userParameters") val userParameters: List<Any>? = null,
    @SerializedName("requireChangePasswordAfterFirstLogin") val requireChangePasswordAfterFirstLogin: Boolean = false,
    /** The ranking section's texts (menuTitle, moreInformation), as the server writes them. */
    @SerializedName("ranking") val ranking: JsonObject? = null,
    @SerializedName("virtualCardEnabled") val virtualCardEnabled: Boolean = false,
    @SerializedName("showInviteGuestAccount") val showInviteGuestAccount: Boolean = false,
    @SerializedName("maxNumberInvitations") val maxNumberInvitations: Int = 0,
    /** Whether the library lets members name their tutors (the user data screen's tutors list). */
    @SerializedName("tutors") val tutors: Boolean = false,
    @SerializedName("deleteAllowed") val deleteAllowed: Boolean = false,
    @SerializedName("deleteUrl") val deleteUrl: String? = null,
    @SerializedName("entries") val entries: List<app.config.ConfigEntry>? = null,
    /** The library's own texts by key, which replace the app's where the library sets one. */
    @SerializedName("dictionary") val dictionary: HashMap<String, String>? = null,
    @SerializedName("loginConfig") var loginConfig: JsonObject? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("helpUrlApps") val helpUrlApps: String? = null,
    @SerializedName("showInterestsForm") val showInterestsForm: Boolean = false,
    @SerializedName("showHolds") val showHolds: Boolean = false,
    @SerializedName("showRecommendations") val showRecommendations: Boolean = false,
    /** The interests form the onboarding asks, when the library turns it on. */
    @SerializedName("userInterests") val userInterests: UserInterests? = null,
    /** The catalogue's promotional banners. */
    @SerializedName("banners") val banners: List<promos.PromoBanner>? = null,
    /** How long each of the catalogue's banners shows before the next, as the server gives it. */
    @SerializedName("bannerSlideTime") val bannerSlideTime: Int = 0,
    @SerializedName("showChallengeFeatures") val showChallengeFeatures: Boolean = false,
    @SerializedName("showReportIssueButton") val showReportIssueButton: Boolean = false,
    @SerializedName("showReturnLoanButton") val showReturnLoanButton: Boolean = false,
    /** Which of a record's counts its detail screen shows (copies, available copies, checkouts, visits). */
    @SerializedName("showTotalCopies") val showTotalCopies: Boolean = false,
    @SerializedName("showAvailableCopies") val showAvailableCopies: Boolean = false,
    @SerializedName("showCheckouts") val showCheckouts: Boolean = false,
    @SerializedName("showVisits") val showVisits: Boolean = false,
    /** The library's purchase-suggestion account type (e.g. "Unlimited"). */
    @SerializedName("suggestPurchaseType") val suggestPurchaseType: String = "",
    /** Whether the app turns its accessibility mode on when the device's touch accessibility is on. */
    @SerializedName("filterBookmark") val filterBookmark: Boolean = false,
    /** Whether the bookshelf's loans show the date they end. */
    @SerializedName("showExpireDateCollectionItem") val showExpireDateCollectionItem: Boolean = false,
    /** Which parts of the gamification section the library turns on. */
    @SerializedName("gmfConfig") val gmfConfig: GamificationConfig? = null,
) {
    /** Whether the library recommends titles to its members (the settings show the choice). */
    fun hasRecommendations(): Boolean = showRecommendations


    /** The onboarding's interests form: whether it is on, and its questions. */
    data class UserInterests(
        @SerializedName("active") val active: Boolean = false,
        @SerializedName("formQuestionDTOList") val questions: List<form.FormQuestionDTO> = emptyList(),
    )

    /** The gamification section and its rankings, points and badges, each on or off. */
    data class GamificationConfig(
        @SerializedName("showGamificationSection") val showGamificationSection: Boolean = false,
        @SerializedName("showRanking") val showRanking: Boolean = false,
        @SerializedName("showPoints") val showPoints: Boolean = false,
        @SerializedName("showBadges") val showBadges: Boolean = false,
        @SerializedName("rankingScope") val rankingScope: String? = null,
    )

    /** What the library tells those who would sign up. */
    data class SignUpInfo(@SerializedName("message") val message: String? = null)

    /** The library's customer type as the menu reads it. */
    data class CustomerTypeInfo(@SerializedName("dbValue") val dbValue: String? = null)

    /** The library's customer type: its code and its name (LIBRARY, SCHOOL, CORPORATE ...). */
    data class UserTypeInfo(
        @SerializedName("code") val code: Int = 0,
        @SerializedName("name") val name: String? = null,
    )

    /**
     * The introduction page the library configures; a forced page shows at every start, an
     * enabled one when it changed since it was last shown.
     */
    data class IntroPage(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("hostId") val hostId: Int = 0,
        @SerializedName("header") val header: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("imageAltText") val imageAltText: String? = null,
        @SerializedName("hyperlink") val hyperlink: String? = null,
        @SerializedName("hyperlinkButtonText") val hyperlinkButtonText: String? = null,
        @SerializedName("secondsToShow") val secondsToShow: Long = 0,
        @SerializedName("signedImageUrl") val signedImageUrl: String? = null,
        @SerializedName("malfunction") val isMalfunction: Boolean = false,
        @SerializedName("forced") val isForced: Boolean = false,
        @SerializedName("enabled") val isEnabled: Boolean = false,
    )
}
