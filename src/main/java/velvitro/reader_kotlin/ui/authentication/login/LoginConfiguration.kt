package velvitro.reader_kotlin.ui.authentication.login

/**
 * Every field is required, so a default value must be supplied at each place one is built.
 */
data class LoginConfiguration(
    private val callbackUrl: String,
    private val oauthRedirectUri: String,
    private val accessibilityInfoUrl: String,
    private val customClientId: String,
    private val isEdutecarm: Boolean,
    private val customRedirectRegister: Boolean,
    private val hiddenCheckboxTermsAndConditions: Boolean,
    private val isTestBuild: Boolean,
) {
    fun getExternalLoginCallback() = callbackUrl

    fun getExternalLoginRedirectUri() = oauthRedirectUri

    /** The custom callback, when the build sets one; empty otherwise. */
    fun redirectUrl() = callbackUrl

    fun defaultRedirectUrl() = oauthRedirectUri

    fun getAccessibilityInfoUrl() = accessibilityInfoUrl

    fun getCustomClientId() = customClientId

    /** This build's libraries sign in with their first login option only. */
    fun isFirstLoginOptionOnly() = isEdutecarm

    fun isCustomRedirectRegister() = customRedirectRegister

    fun isHiddenTermsAndConditions() = hiddenCheckboxTermsAndConditions

    fun isTestApp() = isTestBuild
}
