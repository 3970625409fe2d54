// Stand-in for the streaming audiobook SDK's PlayerStateBus: the relay that carries the player's states (a new observer gets the last one first) from the engine to
// whoever observes them; written like the SDK's RequestBus.
package io.audioengine.mobile

import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

class PlayerStateBus {
    private val _bus: SerializedRelay<PlayerState, PlayerState> = SerializedRelay(BehaviorRelay.create())

    fun send(o: PlayerState) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<PlayerState> {
        return _bus
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }
}
