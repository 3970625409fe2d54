package configuration

import app.config.ConfigEntry
import app.config.Role
import config.LoginOption
import config.UserType
import form.FormQuestionDTO
import intro.AppIntroPageConfiguration
import java.io.Serializable

/**
 * The configuration of the library the user signs in to: how members sign in (login options,
 * sign-up, guest access, password recovery), its legal pages, the introduction page and the
 * onboarding questions, the account menu's options and the features it turns on.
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
    val appIntroPageConf: AppIntroPageConfiguration? = null,
    val privacyUrl: String = "",
    val termsUrl: String = "",
    val isReadingTrackingEnabled: Boolean = false,
    val isZendeskEnabled: Boolean = false,
    val isDyslexicFontEnabled: Boolean = false,
    /** A member signing in for the first time accepts the terms and changes the password. */
    val requireChangePasswordAfterFirstLogin: Boolean = false,
    /** The signed-in member still has to accept the terms. */
    val termsPending: Boolean = false,
    /** The extra fields (the member's user type) the sign-in form asks for. */
    val userParameters: List<Any> = emptyList(),
    val bookClubName: String = "",
    val theme: String? = null,
    /** The account type code; the account menu's options depend on it. */
    val accountType: Int? = null,
    val isVirtualCardEnabled: Boolean = false,
    /** Members may invite guests (the account's guests section). */
    val isGuestEnabled: Boolean = false,
    val role: Role? = null,
    val isDeleteAllowed: Boolean = false,
    val deleteUrl: String? = null,
    val entries: List<ConfigEntry>? = null,
    /** The questions about the member's interests asked after the first sign-in. */
    val onboarding: Onboarding? = null,
    val username: String? = null,
) : Serializable {

    /** Whether a member who has not accepted the terms yet must do so (and change the password) after signing in. */
    fun needsTermsAcceptance(): Boolean = requireChangePasswordAfterFirstLogin

    /** What the library tells those who would sign up. */
    data class SignUpInfo(val message: String) : Serializable

    /** The onboarding form: its questions. */
    data class Onboarding(val items: List<FormQuestionDTO> = emptyList()) : Serializable
}
