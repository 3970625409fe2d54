/*
 * The fixed set of login error kinds, NONE among them.
 */
package velvitro.reader_kotlin.ui.authentication.login

enum class LoginErrorType {
    NONE,
    NO_SUPPORT,
    TOO_MANY_DEVICES,
    NO_INTERNET_CONNECTION,
}
