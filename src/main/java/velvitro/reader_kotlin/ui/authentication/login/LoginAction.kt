/*
 * Enumerates the actions a login screen can request, with NONE meaning no action.
 */
package velvitro.reader_kotlin.ui.authentication.login

enum class LoginAction {
    NONE,
    SUPPORT,
    ACCESSIBILITY,
    SIGN_UP,
    EXTERNAL_LOGIN,
    EXTERNAL_SIGNUP,
    LOGIN_WITH_GOOGLE,
    FORGOT_PASSWORD,
    MALFUNCTION,
    DEACTIVATE_DEVICE,
    MAIN,
    GUEST_LOGIN,
    ABOUT,
    LIBRARIES,
    LOGIN_OPTIONS,
    CLOSE_APP,
    CHANGE_PASS
}
