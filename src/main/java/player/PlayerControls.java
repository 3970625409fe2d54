/*
 * Playback contract covering position and duration queries, playing state, play-when-ready and
 * seeking.
 */
package player;

public interface PlayerControls {

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getPlaybackState();

    void setPlayWhenReady(boolean state);

    void seekTo(long mseconds);
}
