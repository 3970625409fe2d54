/*
 * Converts between the configuration types the screens read and the forms the server sends and the
 * app stores. toConfiguration2 starts from the given stored response, or from a default
 * Configuration2 when none is given. It writes each AppConfiguration value over that response with
 * copy, so fields it leaves out keep the base's values, and the user type and the intro page's
 * forced flag also fall back to the base. The two book club functions convert field by field in
 * opposite directions, and reading fills a missing name or URL with an empty string.
 */
package app.configmapping

import app.config.BookClubConfiguration
import bookclubmodels.OleConfiguration
import config.AppConfiguration
import configuration.Configuration2

/**
 * Converts the library configuration the screens read (AppConfiguration, BookClubConfiguration)
 * back to the form the server sends and the app stores (Configuration2, OleConfiguration).
 */
object ConfigurationMapper {

    /**
     * The stored configuration response with the values of [configuration] written over it;
     * what AppConfiguration does not carry (title, locale, whether the introduction page is
     * forced, ranking texts ...) is kept from [base].
     */
    @JvmStatic
    fun toConfiguration2(configuration: AppConfiguration, base: Configuration2? = null): Configuration2 =
        (base ?: Configuration2()).copy(
            theme = configuration.theme,
            loginOptions = configuration.loginOptions,
            showSupport = configuration.showSupport,
            showForgotPassword = configuration.showForgotPassword,
            showSignUp = configuration.showSignUp,
            signUpInfo = configuration.signUpInfo?.let { Configuration2.SignUpInfo(it.message) },
            urlRegistration = configuration.signUpUrl,
            registrationMessage = configuration.registrationMessage,
            hasGuestAccess = configuration.hasGuestAccess,
            userType = if (configuration.userType != null || configuration.accountType != null) {
                // The user type is rebuilt when either the user type or the account type is set. A
                // missing account type becomes 0 and a missing user type gives a null name, so
                // accountType 3 with no userType yields UserTypeInfo(3, null). When both are
                // absent the base's value stays, or null without a base.
                Configuration2.UserTypeInfo(configuration.accountType ?: 0, configuration.userType?.name)
            } else base?.userType,
            privatePolicyApps = configuration.privacyUrl,
            termsUrlApps = configuration.termsUrl,
            showStatistics = configuration.isReadingTrackingEnabled,
            showZendesk = configuration.isZendeskEnabled,
            showAccesibility = configuration.isDyslexicFontEnabled,
            requireChangePasswordAfterFirstLogin = configuration.requireChangePasswordAfterFirstLogin,
            userParameters = configuration.userParameters,
            customerType = Configuration2.CustomerTypeInfo(configuration.customer.type),
            bookClubName = configuration.bookClubName,
            virtualCardEnabled = configuration.isVirtualCardEnabled,
            showInviteGuestAccount = configuration.isGuestEnabled,
            maxNumberInvitations = configuration.maxNumberInvitations,
            deleteAllowed = configuration.isDeleteAllowed,
            deleteUrl = configuration.deleteUrl,
            entries = configuration.entries,
            username = configuration.username,
            introPage = configuration.appIntroPage?.let {
                // The intro page comes from appIntroPage alone, so a null appIntroPage clears any
                // intro page the base had. Only isForced is taken from the base's intro page, and
                // it is false when the base or its intro page is null.
                Configuration2.IntroPage(
                    it.id, it.hostId, it.header, it.description, it.imageUrl, it.imageAltText, it.hyperlink,
                    it.hyperlinkButtonText, it.secondsToShow, it.signedImageUrl, it.isMalfunction,
                    base?.introPage?.isForced ?: false, it.isEnabled,
                )
            },
            helpUrlApps = configuration.helpUrl,
            showInterestsForm = configuration.onboarding != null,
            userInterests = configuration.onboarding?.let { Configuration2.UserInterests(true, it.items) },
            showHolds = configuration.showHolds,
            showReportIssueButton = configuration.reportErrorEnabled,
            showReturnLoanButton = configuration.returnLoanEnabled,
        )

    /**
     * A null name or URL from the stored form becomes an empty string; the two flags pass through
     * unchanged.
     */
    @JvmStatic
    fun toBookClubConfiguration(configuration: OleConfiguration): BookClubConfiguration =
        BookClubConfiguration(
            isEnabled = configuration.enabled,
            name = configuration.name ?: "",
            url = configuration.url ?: "",
            canCreateExperiences = configuration.canCreateExperiences,
        )

    /**
     * Copies the four values as they are, so a name that was null before toBookClubConfiguration
     * comes back as an empty string rather than null.
     */
    @JvmStatic
    fun toOleConfiguration(configuration: BookClubConfiguration): OleConfiguration =
        OleConfiguration(
            enabled = configuration.isEnabled,
            name = configuration.name,
            url = configuration.url,
            canCreateExperiences = configuration.canCreateExperiences,
        )
}
