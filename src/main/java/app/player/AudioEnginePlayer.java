/*
 * Implements MediaPlayer on top of the AudioEngine SDK. play hands non-empty content from the
 * service intent to the FindawayPlayer listener, and releasePlayer stops the playback engine of
 * AudioEngine's companion instance. createActivityIntent targets QuanerelActivity with the stored
 * Context.
 */
package app.player;

import android.content.Context;
import android.content.Intent;

import audiobook.FindawayPlayer;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;

import velvitro.reader.quanerel.view.QuanerelActivity;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

import mediaplayer.MediaPlayer;

public class AudioEnginePlayer implements MediaPlayer {

    private final Context context;

    private final FindawayPlayer listener;

    public AudioEnginePlayer(Context context, FindawayPlayer listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

        @Override
    public void releasePlayer() {
        // A failing stop is printed and swallowed, so releasePlayer never passes an
        // AudioEngineException to its caller.
        try {
            AudioEngine.Companion.getInstance().getPlaybackEngine().stop();
        } catch (AudioEngineException e) {
            e.printStackTrace();
        }
    }

        @Override
    public void play(MediaPlayerServiceIntent serviceIntent) {
        // Null or empty content leaves the listener untouched.
        if (serviceIntent.getContent() != null && !serviceIntent.getContent().isEmpty()) {
            listener.loadContent(serviceIntent.getContent());
        }
    }

        @Override
    public Intent createActivityIntent() {
        return new Intent(context, QuanerelActivity.class);
    }
}
