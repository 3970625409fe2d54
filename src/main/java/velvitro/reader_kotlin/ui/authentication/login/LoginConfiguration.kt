package velvitro.reader_kotlin.ui.authentication.login

/**
 * Every field is required, so a default value must be supplied at each place one is built.
 */
data class LoginConfiguration(
    val externalLoginCallback: String,
    val externalLoginRedirectUri: String,
    val accessibilityInfoUrl: String,
    val customClientId: String,
    val isEdutecaRM: Boolean,
    val customRedirectRegister: Boolean,
    val hiddenTermsAndConditions: Boolean,
    val isTestApp: Boolean,
)
