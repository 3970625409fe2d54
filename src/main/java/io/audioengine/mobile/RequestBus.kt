/*
 * Sends any object passed to send to whoever is subscribed through toObserverable at that moment;
 * later subscribers miss earlier items.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

internal class RequestBus() {
    /**
     * SerializedRelay lets send be called from several threads without interleaved emissions.
     */
    private val _bus: SerializedRelay<Any, Any> = SerializedRelay(PublishRelay.create())

    fun send(request: Any) {
        _bus.call(request)
    }

    fun toObserverable(): Observable<Any> {
        return _bus
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }
}
