/*
 * Base view model that implements UiScope by forwarding its context, job and dispatcher to a
 * UiScopeImpl built from the given dispatcher. The scope is initialised at construction and
 * destroyed in onCleared before the ViewModel cleanup runs. Connectivity checks go through an
 * injected NetworkUtils.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import common.UiScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import network.NetworkUtils
import org.koin.core.component.inject

abstract class ScopedViewModel(uiDispatcher: CoroutineDispatcher) : BaseViewModel(), UiScope {

    private val scopeDelegate = UiScope.UiScopeImpl(uiDispatcher)

    override val coroutineContext get() = scopeDelegate.coroutineContext

    override var job: Job
        get() = scopeDelegate.job
        set(value) {
            scopeDelegate.job = value
        }

    override val uiDispatcher: CoroutineDispatcher get() = scopeDelegate.uiDispatcher

    private val networkHandler : NetworkUtils by inject()

    fun isConnectionAvailable() = networkHandler.isConnected()

    fun isMobileConnection() = networkHandler.isMobileConnection()

    init {
        initScope()
    }

    open fun initScope() {
        scopeDelegate.initScope()
    }

    open fun destroyScope() {
        scopeDelegate.destroyScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Runs exactly one of the two lambdas, chosen by the connection state at the moment of the
     * call.
     */
    protected fun executesCase(action: () -> Unit, noInternetAction: () -> Unit) {
        if (networkHandler.isConnected()) {
            action()
        } else {
            noInternetAction()
        }
    }
}
