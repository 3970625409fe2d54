package config

import java.io.Serializable

/**
 * One way of signing in to the library (a branch, a partner library, a single sign-on), with the
 * fields its form asks for; a single "EXTERNAL_URL=..." field sends the member to an external
 * sign-in page.
 */
data class LoginOption(
    val name: String,
    val libraryId: String,
    val authenticationFields: List<String>?,
) : Serializable
