package io.audioengine.mobile

import ed.c_2
import ed.g_2
import rx.Observable

internal class RequestBus() {
    /**
     * Sends items to any observers and exposes the same object as an Observable.
     */
    private val _bus: g_2<Any, Any> = g_2(c_2.f0())

    fun send(o: Any) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<Any> {
        return _bus
    }

    fun hasObservers(): Boolean {
        return _bus.e0()
    }
}
