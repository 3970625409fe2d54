/*
 * Playback callback contract that re-declares four PlaybackView methods. It adds hooks for
 * thumbnails, buffering, the overlay, playing and loading state, errors, and AudioEngine
 * PlaybackEvent delivery through two separate methods.
 */
package app.player;

import io.audioengine.mobile.PlaybackEvent;

import mediaview.PlaybackView;

public interface PlayerListener extends PlaybackView {

    @Override
    void showProgress();

    @Override
    void hideProgress();

    @Override
    void showMessage(String message);

    @Override
    void setTitle(String title);

    void loadThumbnail(String url);

    void onBufferingDone();

    void updateOverlay();

    void onPlayingChanged(boolean isPlaying);

    void onLoadingChanged(boolean isLoading);

    void showError(String error);

    void hideOverlay();

    void onPlaybackEvent(PlaybackEvent value);

    void onEvent(PlaybackEvent playbackEvent);
}
