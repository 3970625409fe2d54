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
     * what AppConfiguration does not carry (theme, ranking texts ...) is kept from [base].
     */
    @JvmStatic
    fun toConfiguration2(configuration: AppConfiguration, base: Configuration2? = null): Configuration2 =
        (base ?: Configuration2()).copy(
            loginOptions = configuration.loginOptions,
            showSupport = configuration.showSupport,
            showForgotPassword = configuration.showForgotPassword,
            showSignUp = configuration.showSignUp,
            signUpInfo = configuration.signUpInfo?.let { Configuration2.SignUpInfo(it.message) },
            urlRegistration = configuration.signUpUrl,
            registrationMessage = configuration.registrationMessage,
            hasGuestAccess = configuration.hasGuestAccess,
            showInviteGuestAccount = configuration.isGuestEnabled,
            userType = if (configuration.userType != null || configuration.accountType != null) {
                Configuration2.UserType(configuration.accountType ?: 0, configuration.userType?.name)
            } else null,
            customerType = configuration.role?.let { Configuration2.CustomerType(it.name) },
            introPage = configuration.appIntroPageConf?.let { page ->
                Configuration2.IntroPage(
                    id = page.id,
                    hostId = page.hostId,
                    header = page.header,
                    description = page.description,
                    imageUrl = page.imageUrl,
                    imageAltText = page.imageAltText,
                    hyperlink = page.hyperlink,
                    hyperlinkButtonText = page.hyperlinkButtonText,
                    secondsToShow = page.secondsToShow,
                    signedImageUrl = page.signedImageUrl,
                    isMalfunction = page.isMalfunction,
                    isForced = base?.introPage?.isForced ?: false,
                    isEnabled = page.isEnabled,
                )
            },
            privatePolicyApps = configuration.privacyUrl,
            termsUrlApps = configuration.termsUrl,
            showStatistics = configuration.isReadingTrackingEnabled,
            showZendesk = configuration.isZendeskEnabled,
            showAccesibility = configuration.isDyslexicFontEnabled,
            requireChangePasswordAfterFirstLogin = configuration.requireChangePasswordAfterFirstLogin,
            userParameters = configuration.userParameters,
            bookClubName = configuration.bookClubName,
            theme = configuration.theme,
            virtualCardEnabled = configuration.isVirtualCardEnabled,
            deleteAllowed = configuration.isDeleteAllowed,
            deleteUrl = configuration.deleteUrl,
            entries = configuration.entries?.map { Configuration2.Entry(it.key, it.values) },
            showInterestsForm = configuration.onboarding != null,
            userInterests = configuration.onboarding?.let { onboarding ->
                (base?.userInterests ?: Configuration2.UserInterests()).copy(
                    active = true,
                    questions = onboarding.items,
                )
            },
        )

    @JvmStatic
    fun toBookClubConfiguration(configuration: OleConfiguration): BookClubConfiguration =
        BookClubConfiguration(
            isEnabled = configuration.enabled,
            name = configuration.name ?: "",
            url = configuration.url ?: "",
        )

    @JvmStatic
    fun toOleConfiguration(configuration: BookClubConfiguration): OleConfiguration =
        OleConfiguration(
            enabled = configuration.isEnabled,
            name = configuration.name,
            url = configuration.url,
        )
}
