package velvitro.reader.domain

/**
 * A library's single sign-on: its type (for example "SIR", "SAML2" or an "OAUTH" variant) and the
 * address the sign-in page opens.
 */
data class SSO(
    var type: String = "",
    var url: String = "",
)
