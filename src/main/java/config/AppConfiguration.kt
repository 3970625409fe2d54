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
    /** A member signing in for the first time accepts the terms and changes the password. */
    val requireChangePasswordAfterFirstLogin: Boolean = false,
    /** The extra fields (the member's user type) the sign-in form asks for. */
    val userParameters: List<Any> = emptyList(),
    /** The library's customer type as the server names it; the menu order depends on it. */
    val customer: Customer = Customer(),
    val bookClubName: String = "",
) : Serializable {

    /** The library's customer type (LIBRARY, SCHOOL, CORPORATE, ACADEMIC ...); null when none is set. */
    data class Customer(val type: String? = null) : Serializable

    /** Whether a member who has not accepted the terms yet must do so (and change the password) after signing in. */
    fun requiresTermsAcceptance(): Boolean = requireChangePasswordAfterFirstLogin

    /** What the library tells those who would sign up. */
    data class SignUpInfo(val message: String) : Serializable
}
