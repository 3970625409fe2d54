// Stand-in for the streaming audiobook SDK's PlayerState: the states its player reports on the PlayerStateBus.
package io.audioengine.mobile

enum class PlayerState {
    IDLE,
    PREPARING,
    BUFFERING,
    PLAYING,
    PAUSED,
    STOPPED
}
