/*
 * Media3-based MediaPlayer that prepares playback from a service intent. play skips an empty URI,
 * sets up track selection and renderer factories through initPlayer, and builds a progressive
 * media source whose events reach the PlaybackView through a MediaSourceListener. Only OCS media
 * gets a source, read through a caching data source that uses this class's two byte sizes and a
 * per-source MediaCipher. clearCache removes the media folder under the app cache directory.
 */
package mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import mediacache.CacheDataSourceFactory;

import app.reader.storage.AppUtils;

import crypto.MediaCipher;

import extractors.MediaExtractorsFactory;

import java.io.File;

import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

import player.NullPlayer;

import playback.PlaybackView;

import renderers.MediaRenderersFactory;

import sourceevents.CipherCallback;
import sourceevents.MediaSourceListener;

import trackselection.MediaTrackSelector;

import timber.log.Timber;

public class ExoPlayerManager implements MediaPlayer {

    private final Context context;
    private final PlaybackView playerListener;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB); the product fits in an int before it is
     * widened to long.
     */
    private final long maxCacheBytes = 100 * 1024 * 1024;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, passed as the last argument to CacheDataSourceFactory.
     */
    private final long chunkBytes = 5 * 1024 * 1024;

    public ExoPlayerManager(Context context, PlaybackView playerListener) {
        this.context = context;
        this.playerListener = playerListener;
    }

    @Override
    public boolean isPlaying(){
        return false;
    }

    @Override
    public void releasePlayer() {
        Timber.tag(this.getClass().getName()).d("releasePlayer");
    }

    public NullPlayer getMediaController() {
        return null;
    }

    public Player getPlayer() {
        return null;
    }

    @Override
    public void play(MediaPlayerServiceIntent intent) {

        // A null or empty URI returns before any player setup, so nothing is released or built.
        if (intent.getUri() == null || intent.getUri().isEmpty()) {
            return;
        }
        initPlayer();

        MediaSource mediaSource = buildMediaSource(intent.isOcs(), Uri.parse(intent.getUri()), intent.getLength());
        if (mediaSource != null) {
            // The no-argument Handler binds to the calling thread's Looper, so source events
            // arrive on that thread, and that thread must have a Looper.
            mediaSource.addEventListener(new Handler(), new MediaSourceListener(playerListener));
        }

        throw null;
    }

    private void initPlayer() {
        releasePlayer();

        // Track parameters are built from the context's defaults and applied to a new track
        // selector.
        MediaTrackSelector.Parameters trackParameters = new MediaTrackSelector.ParametersBuilder(context).build();
        new MediaRenderersFactory(context).setExtensionRendererMode(0);
        new MediaTrackSelector(context).setParameters(trackParameters);

        throw null;
    }

    private MediaSource buildMediaSource(boolean isOcs, Uri uri, long length) {
        // An empty URI string returns null before any factory is created.
        if (uri == null || uri.toString().length() <= 0) {
            return null;
        }

        "buildMediaSource ".concat(uri.toString());

        ProgressiveMediaSource mediaSource = null;
        MediaExtractorsFactory extractorsFactory = new MediaExtractorsFactory().setSeekingEnabled(true);

        // Only OCS media gets a source, read through the caching data source
        if (isOcs) {
            CacheDataSourceFactory dataSourceFactory = new CacheDataSourceFactory(
                    context,
                    () -> {
                        // Each call of this supplier builds a new MediaCipher from length - 1 and
                        // gives it a new CipherCallback.
                        MediaCipher cipher = new MediaCipher(length - 1);
                        cipher.setCallback(new CipherCallback());
                        return cipher;
                    },
                    new DefaultDataSourceFactory(context, "user-agent-reader"),
                    maxCacheBytes,
                    chunkBytes
            );

            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(uri));

            mediaSource.onSourceInfoRefreshed(C.TIME_UNSET, true, true);

        }
        // Null for non-OCS media, so play attaches no listener.
        return mediaSource;
    }

    @Override
    public Intent createActivityIntent() {

        return new Intent(context, ExoPlayerActivity.class);
    }

    public void clearCache() {
        try {
            // Deletes cache/media and everything under it; any Exception is printed and not
            // rethrown to the caller.
            AppUtils.deleteRecursively(new File(context.getCacheDir(), "media"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
