// Stand-in for the streaming audiobook SDK's PlaybackEngine: the app's door to the SDK's player. Each call becomes a
// request on the RequestBus, which the PlaybackRequestManager turns into calls on the SDK's player (QuanerelMediaPlayer,
// an ExoPlayer); the player's events and states come back through it.
package io.audioengine.mobile

import android.content.SharedPreferences
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import rx.Observable

class PlaybackEngine(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent() {

    private val playbackRequestManager: PlaybackRequestManager by inject { parametersOf(audioEngineConfig) }
    private val requestBus: RequestBus by inject()
    private val sharedPreferences: SharedPreferences by inject()

    @Volatile
    private var state: PlayerState = PlayerState.IDLE

    init {
        requestBus.toObserverable().subscribe(playbackRequestManager)
        playbackRequestManager.getState().subscribe { state = it }
    }

    val isPlaying: Boolean
        get() = state == PlayerState.PLAYING

    val isPaused: Boolean
        get() = state == PlayerState.PAUSED

    fun play(request: PlayRequest) {
        requestBus.send(request)
    }

    fun pause() {
        requestBus.send(PausePlaybackRequest())
    }

    fun resume() {
        requestBus.send(ResumeRequest())
    }

    fun stop() {
        requestBus.send(StopRequest())
    }

    fun seekTo(position: Long) {
        requestBus.send(SeekRequest(position))
    }

    fun nextChapter() {
        requestBus.send(PlayNextRequest())
    }

    fun previousChapter() {
        requestBus.send(PlayPreviousRequest())
    }

    fun setSpeed(speed: Float) {
        playbackRequestManager.setSpeed(speed)
    }

    /** Whether the player pauses when the sound would go to the speaker (headphones unplugged). */
    fun manageBecomingNoisy(manage: Boolean) {
        sharedPreferences.edit().putBoolean("com.quanerel.audioengine.playback.MANAGE_BECOMING_NOISY", manage).apply()
    }

    fun events(): Observable<PlaybackEvent> {
        return playbackRequestManager.events()
    }
}
