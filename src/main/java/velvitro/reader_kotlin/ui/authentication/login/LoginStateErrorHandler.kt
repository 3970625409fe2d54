/*
 * Error callback shape for Boolean login-state flows, with an empty body.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class LoginStateErrorHandler{
    suspend operator fun invoke( collector: FlowCollector<Boolean>, throwable: Throwable){

    }
}
