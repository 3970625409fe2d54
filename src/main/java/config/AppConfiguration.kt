package config

import intro.AppIntroPageConfiguration
import java.io.Serializable

/**
 * The configuration of the library the user signs in to: how members sign in (login options,
 * sign-up, guest access, password recovery), its legal pages and the features it turns on.
 */
class AppConfiguration(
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
) : Serializable {

    /** What the library tells those who would sign up. */
    data class SignUpInfo(val message: String) : Serializable
}
