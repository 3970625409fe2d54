// Stand-in for the streaming audiobook SDK's DownloadEventBus: the relay that carries the downloads' events from the engine to
// whoever observes them; written like the SDK's RequestBus.
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

class DownloadEventBus {
    private val _bus: SerializedRelay<DownloadEvent, DownloadEvent> = SerializedRelay(PublishRelay.create())

    fun send(o: DownloadEvent) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<DownloadEvent> {
        return _bus
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }
}
