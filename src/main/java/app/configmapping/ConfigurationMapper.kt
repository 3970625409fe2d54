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
            userType = configuration.userType?.let { type ->
                Configuration2.UserTypeInfo(base?.userType?.code ?: 0, type.name)
            },
            introPage = configuration.appIntroPage?.let { page ->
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
                    isEnabled = base?.introPage?.isEnabled ?: false,
                )
            },
            privatePolicyApps = configuration.privacyUrl,
            termsUrlApps = configuration.termsUrl,
            showStatistics = configuration.isReadingTrackingEnabled,
            showZendesk = configuration.isZendeskEnabled,
            showAccesibility = configuration.isDyslexicFontEnabled,
            requireChangePasswordAfterFirstLogin = configuration.requireChangePasswordAfterFirstLogin,
            userParameters = configuration.userParameters,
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
