/*
 * Copies each emitted Boolean into the state's isServerProblem flag, replacing the previous value
 * atomically through update.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoginStateUpdater(private val model:LoginViewModel): FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        model._state.update { state -> state.copy(isServerProblem =value) }
    }
}
