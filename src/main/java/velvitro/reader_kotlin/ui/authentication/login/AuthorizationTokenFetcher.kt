/*
 * Runs the view model's client authorization token fetch as a suspend call.
 */
package velvitro.reader_kotlin.ui.authentication.login

class AuthorizationTokenFetcher(private val model: LoginViewModel) {
    suspend operator fun invoke(unit: Unit)=
        model.getClientAuthorizationToken.fetch()
}
