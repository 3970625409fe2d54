package loginmapping

import account.LoginResult
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken

/**
 * The sign-in as the app keeps it: the member's id in the library (and the id the member signs in
 * with, for the partner services) and the session's tokens, from the token set or, where the server
 * sends none, from the answer's own token fields.
 */
fun LoginResult.toLoginOtk(): LoginOtk = LoginOtk(
    termsAccepted,
    locale.orEmpty(),
    id ?: patronId.orEmpty(),
    userId.orEmpty(),
    authTokens?.let { tokens ->
        RefreshToken(tokenType, tokens.accessToken, tokens.expiresIn, tokens.refreshToken, tokens.idToken)
    } ?: RefreshToken(tokenType, accessToken, expiresIn, refreshToken, null),
)
