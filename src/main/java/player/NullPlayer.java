/*
 * A PlayerControls implementation that reports zero position, duration and state, is never
 * playing, and ignores play and seek requests.
 */
package player;

public class NullPlayer implements PlayerControls {
    @Override public long getCurrentPosition() {
        return 0;
    }

    @Override public long getDuration() {
        return 0;
    }

    @Override public boolean isPlaying() {
        return false;
    }

    @Override public int getPlaybackState() {
        return 0;
    }

    @Override public void setPlayWhenReady(boolean state) { }

    @Override public void seekTo(long mseconds) { }
}
