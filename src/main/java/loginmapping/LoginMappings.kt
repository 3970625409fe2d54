package loginmapping

import account.LoginResult
import velvitro.reader.domain.login.LoginOtk

/** The sign-in as the app keeps it. */
fun LoginResult.toLoginOtk(): LoginOtk = LoginOtk(termsAccepted, locale.orEmpty())
