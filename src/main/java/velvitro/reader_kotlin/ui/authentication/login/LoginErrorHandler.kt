/*
 * Handles an error from a LoginOtk flow by tracking EVENT_OTK_UNAVAILABLE, then passing the
 * throwable to the view model's login error handling.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.login.LoginOtk

class LoginErrorHandler(private val model:LoginViewModel) {
     suspend operator fun invoke( collector: FlowCollector<LoginOtk>, throwable: Throwable){
         model.analytics.trackEvent("EVENT_OTK_UNAVAILABLE")
         model.handleLoginError(throwable)
    }
}
