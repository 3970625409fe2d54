package app.listeners;

public interface PlaybackListener {
    void onPlay();
    void onPause();
    /**
     * Callback set for playback state changes; implementers receive play, pause and stop.
     */
    void onStop();
}
