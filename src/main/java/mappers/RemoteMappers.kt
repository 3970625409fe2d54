/*
 * Converts the server's configuration and sign-in responses into the app's models, and @JvmStatic
 * lets Java call both functions on the object directly. toAppConfiguration builds an
 * AppConfiguration from one Configuration2, replacing missing strings with empty ones. It matches
 * userType and role by enum name regardless of case, so a name with no match gives null. A sign-up
 * message is kept only when non-empty, and onboarding only when showInterestsForm is on and the
 * interests are active; otherwise each is null. Customer and role both come from the customer
 * type's dbValue, and toLoginOtk only delegates to the LoginResult extension of the same name.
 */
package mappers

import account.LoginResult
import config.AppConfiguration
import config.UserType
import configuration.Configuration2
import loginmapping.toLoginOtk
import pages.PageUtils
import velvitro.reader.domain.login.LoginOtk

/** Turns the server's responses into the app's models. */
object RemoteMappers {

    /** The library's configuration as the sign-in and the rest of the app read it. */
    @JvmStatic
    fun toAppConfiguration(configuration: Configuration2): AppConfiguration = AppConfiguration(
        loginOptions = configuration.loginOptions.orEmpty(),
        showSupport = configuration.showSupport,
        showForgotPassword = configuration.showForgotPassword,
        showSignUp = configuration.showSignUp,
        signUpInfo = configuration.signUpInfo?.message
            ?.takeIf { it.isNotEmpty() }
            ?.let { AppConfiguration.SignUpInfo(it) },
        signUpUrl = configuration.urlRegistration.orEmpty(),
        registrationMessage = configuration.registrationMessage.orEmpty(),
        hasGuestAccess = configuration.hasGuestAccess,
        userType = configuration.userType?.name?.let { name ->
            UserType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        },
        appIntroPage = configuration.introPage?.let { PageUtils.toAppIntroPageConfiguration(it) },
        privacyUrl = configuration.privatePolicyApps.orEmpty(),
        termsUrl = configuration.termsUrlApps.orEmpty(),
        isReadingTrackingEnabled = configuration.showStatistics,
        isZendeskEnabled = configuration.showZendesk,
        isDyslexicFontEnabled = configuration.showAccesibility,
        requireChangePasswordAfterFirstLogin = configuration.requireChangePasswordAfterFirstLogin,
        userParameters = configuration.userParameters.orEmpty(),
        customer = AppConfiguration.Customer(configuration.customerType?.dbValue),
        bookClubName = configuration.bookClubName.orEmpty(),
        showBookClubSection = configuration.showBookClubSection,
        theme = configuration.theme,
        accountType = configuration.userType?.code,
        isVirtualCardEnabled = configuration.virtualCardEnabled,
        isGuestEnabled = configuration.showInviteGuestAccount,
        maxNumberInvitations = configuration.maxNumberInvitations,
        role = configuration.customerType?.dbValue?.let { v -> app.config.Role.values().firstOrNull { it.name.equals(v, true) } },
        isDeleteAllowed = configuration.deleteAllowed,
        deleteUrl = configuration.deleteUrl,
        entries = configuration.entries,
        username = configuration.username,
        helpUrl = configuration.helpUrlApps.orEmpty(),
        onboarding = configuration.userInterests
            ?.takeIf { configuration.showInterestsForm && it.active }
            ?.let { AppConfiguration.Onboarding(it.questions) },
        showHolds = configuration.showHolds,
        reportErrorEnabled = configuration.showReportIssueButton,
        returnLoanEnabled = configuration.showReturnLoanButton,
        gamificationSettings = configuration.gmfConfig?.let {
            // With a gamification config, its showRanking, showPoints, showBadges and rankingScope
            // are passed in that order. Without one, the settings take GamificationSettings' own
            // defaults rather than null, so readers of gamificationSettings always get a value.
            AppConfiguration.GamificationSettings(it.showRanking, it.showPoints, it.showBadges, it.rankingScope)
        } ?: AppConfiguration.GamificationSettings(),
    )

    /** A remote sign-in's answer as the app keeps it. */
    @JvmStatic
    fun toLoginOtk(response: LoginResult): LoginOtk = response.toLoginOtk()
}
