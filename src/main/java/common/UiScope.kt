package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope bound to a screen's life: launched work runs on uiDispatcher under job,
 * and all of it is cancelled when the scope is destroyed.
 */
interface UiScope : CoroutineScope {

    var job: Job

    val uiDispatcher: CoroutineDispatcher

    override val coroutineContext: CoroutineContext
        get() = uiDispatcher + job

    class UiScopeImpl(override val uiDispatcher: CoroutineDispatcher) : UiScope {
        override var job: Job = SupervisorJob()

        /** A fresh job, so the scope can launch again after being destroyed. */
        fun initScope() {
            job = SupervisorJob()
        }

        /** Cancels everything launched in the scope. */
        fun destroyScope() {
            job.cancel()
        }
    }
}
