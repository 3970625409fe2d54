// Stand-in for the streaming audiobook SDK's PlayerEventBus: the relay that carries the player's events from the engine to
// whoever observes them; written like the SDK's RequestBus.
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

class PlayerEventBus {
    private val _bus: SerializedRelay<PlaybackEvent, PlaybackEvent> = SerializedRelay(PublishRelay.create())

    fun send(o: PlaybackEvent) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<PlaybackEvent> {
        return _bus
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }
}
