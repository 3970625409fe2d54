/*
 * Contract for a player that can play from a service intent, release itself, report whether it is
 * playing and supply its activity intent.
 */
package mediaplayer;

import android.content.Intent;

import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

public interface MediaPlayer {
    boolean isPlaying();
    void releasePlayer();
    void play(MediaPlayerServiceIntent intent);
    Intent createActivityIntent();
}
