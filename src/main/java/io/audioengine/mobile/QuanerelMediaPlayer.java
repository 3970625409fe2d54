package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;

class QuanerelMediaPlayer implements Player.Listener, AudioRendererEventListener, ListeningSource {

    public Content getContent() {
        // Before loadAndPlay runs this is the placeholder Content built at field initialization.
        return content;
    }

    public String getPlaylistToken() {
        // getChapter falls back to a new blank Chapter when no current chapter is known, so the
        // token then comes from that blank chapter.
        return getChapter() == null ? null : getChapter().playlistToken();
    }

    Observable<PlaybackEvent> events() {
        // share() lets every subscriber use one upstream subscription to the bus observable
        // instead of subscribing to it separately.
        return eventBus.toObserverable().share();
    }

    @Override
    public AudioEngineInfo getAudioEngineInfo() {
        return new AudioEngineInfo(audioEngineConfig.version(), "v4");
    }

    /**
     * currentChapter is written only by updateCurrentChapter on the player thread; until then a
     * fresh blank Chapter is returned, so callers get a Chapter object rather than null.
     */
    Chapter getChapter() {
        Chapter chapter;
        if (currentChapter == null) {
            chapter = new Chapter();
        } else {
            chapter = currentChapter;
        }
        return chapter;
    }

    /**
     * Each timeline window's tag is the Chapter set in createMediaItem, so the list follows
     * playlist order. It reads player state, which is why next and previous only reach it from
     * runnables posted to the player thread.
     */
    List<Chapter> getChapters() {
        //Returns the ordered list of chapters
        List<Chapter> chapters = new ArrayList<>();
        Timeline currentTimeline = simpleExoPlayer.getCurrentTimeline();
        for (int i = 0; i < currentTimeline.getWindowCount(); i++) {
            // A new Window is filled on each pass, so entries in the list never share a Window.
            Timeline.Window window = currentTimeline.getWindow(i, new Timeline.Window());
            chapters.add((Chapter) window.tag);
        }
        return chapters;
    }

    PlayerEventBus getEventBus() {
        return eventBus;
    }

    Looper getLooper() {
        // Exposes the player thread's looper so other components can post work that runs in order
        // with the player calls queued here.
        return quanerelMediaPlayerHandler.getLooper();
    }

    @Override
    public String getPathToEar() {
        // Checked in priority order: Bluetooth A2DP wins over a wired headset, which wins over the
        // speaker; any exception from AudioManager leaves the answer as "Unknown".
        String pathToEar = "Unknown";
        try {
            if (audioManager.isBluetoothA2dpOn()) {
                pathToEar = "Bluetooth";
            } else if (audioManager.isWiredHeadsetOn()) {
                pathToEar = "Wired";
            } else {
                pathToEar = "Speaker";
            }
        } catch (Exception e) {
            pathToEar = "Unknown";
        }

        return pathToEar;
    }

    Observable<PlayerState> getPlayerState() {
        // Consecutive identical states are dropped, so two PAUSED sends in a row reach a
        // subscriber once.
        return stateBus.toObserverable().distinctUntilChanged();
    }

    public String getLicense() {
        // Requires loadAndPlay to have stored a PlayRequest first; before that playRequest is
        // null.
        return playRequest.getLicense();
    }


    @Override
    public String getUuid() {
        // The id is kept in the default shared preferences, so it is generated once and then
        // reused until the app's preferences are cleared; apply() writes it in the background.
        String uuid = PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context()).getString("AEListenUUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context()).edit().putString("AEListenUUID", uuid).apply();
        }
        return uuid;
    }

    long getPosition() {
        // Returns the position cached by broadcastProgress, not a live reading, so it only
        // advances while progress broadcasting runs.
        return currentPosition;
    }

    @Override
    public String getScreenState() {
        return powerManager.isInteractive() ? "On" : "Off";
    }

    @Override
    public String getSessionId() {
        return audioEngineConfig.sessionId();
    }

    @Override
    public Float getSpeed() {
        // Holds the last speed seen by broadcastProgress, starting at 1.0; resume uses it to
        // restart at the same speed.
        return lastSpeed;
    }

    PlayerStateBus getStateBus() {
        return stateBus;
    }

    @Override
    public SystemInfo getSystemInfo() {
        return new SystemInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * Loads a new playlist and starts it at the request's position. The selected chapter's source
     * is added and the player prepared first, so playback of that chapter can begin before the
     * other chapters are added around it.
     */
    void loadAndPlay(Content content, List<Chapter> chapters, Chapter selectedChapter, PlayRequest playRequest) {
        DownloadStatus downloadStatus = selectedChapter.getDownloadStatus();

        // The gate uses the incoming playRequest, not the stored one, so the new request's wifi
        // rule decides whether a non-downloaded chapter may stream.
        if (downloadStatus == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
            // Holding the preparing lock keeps updatePlaylist from swapping sources while the
            // playlist is being rebuilt.
            synchronized (preparing) {
                this.content = content;
                this.playRequest = playRequest;
                this.chapters = chapters;
                this.requestedChapter = selectedChapter;

                concatenatingMediaSource.clear();
                concatenatingMediaSource.addMediaSource(createMediaSource(selectedChapter));

                // The player must be touched on its own thread; these posts run in order after the
                // player's creation and before the start and seek posts queued below.
                quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setMediaSource(concatenatingMediaSource));
                quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.prepare());
                start(playRequest.getSpeed());
                // Passing false clears the seeking flag, so the initial seek does not produce a
                // seek-complete event.
                seekTo(selectedChapter, playRequest.getPosition(), false);

                // Earlier chapters are inserted at their list index and later ones appended, which
                // restores list order. For chapters A, B, C, D with C selected: the source starts
                // as C, A goes in at 0 giving A C, B at 1 giving A B C, then D is appended giving
                // A B C D.
                int selectedIndex = chapters.indexOf(selectedChapter);
                for (Chapter chapter : chapters) {
                    // The selected chapter is skipped because its source is already in place;
                    // equals decides which chapter that is, and indexOf returns the first equal
                    // entry.
                    if (!chapter.equals(selectedChapter)) {
                        int mediaSourceIndex = chapters.indexOf(chapter);
                        if (mediaSourceIndex < selectedIndex){
                            concatenatingMediaSource.addMediaSource(chapters.indexOf(chapter), createMediaSource(chapter));
                        } else {
                            concatenatingMediaSource.addMediaSource(createMediaSource(chapter));
                        }

                    }
                }
            }
        } else {
            sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
        }
    }

    void next() {
        // Runs on the player thread because it reads the player's next window index before
        // skipping.
        quanerelMediaPlayerHandler.post(() -> {
            // When there is no next window, getNextChapter falls back to the current chapter, so
            // the check then uses the current chapter's status.
            DownloadStatus downloadStatus = getNextChapter().getDownloadStatus();
            if (downloadStatus == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
                simpleExoPlayer.seekToNext();
            } else {
                sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
            }
        });
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioCodecError(Exception e) {
        AudioRendererEventListener.super.onAudioCodecError(e);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDecoderReleased(String decoderName) {
        AudioRendererEventListener.super.onAudioDecoderReleased(decoderName);
    }

    @Override
    public void onAudioDisabled(DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioEnabled(DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioInputFormatChanged(Format format) {

    }

    @Override
    public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
        AudioRendererEventListener.super.onAudioPositionAdvancing(playoutStartSystemTimeMs);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAudioSinkError(Exception e) {
        AudioRendererEventListener.super.onAudioSinkError(e);
    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AudioRendererEventListener.super.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    @Deprecated
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Every player error becomes error event 51000 carrying the exception's message.
        sendEvent(true, 51000, error.getMessage());
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    /**
     * Turns ExoPlayer state changes into bus events and states. previousState, updated at the end,
     * lets a transition be judged by where it came from.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == ExoPlayer.STATE_IDLE) {
            sendState(PlayerState.IDLE);
            // Only the pending progress runnable is removed here; unlike stopProgressBroadcast,
            // the listening tracker is not told that listening ended.
            quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
            // The preference defaults to true, so becoming-noisy handling is turned back on unless
            // explicitly disabled.
            if (sharedPreferences.getBoolean("com.quanerel.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
            }
            // Only a move from READY while playWhenReady is set, meaning playback was running,
            // counts as stopped.
            if (previousState == ExoPlayer.STATE_READY && playWhenReady) {
                sendEvent(false, 50004, "Playback has stopped.");
            }
        } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
            sendEvent(false, 50006, "Playback buffering started.");
            sendState(PlayerState.BUFFERING);
        } else if (playbackState == ExoPlayer.STATE_READY) {
            //This is both play and pause.
            if (previousState == ExoPlayer.STATE_BUFFERING) {
                // Buffering end is reported only when the previous state was BUFFERING, which
                // keeps plain play or pause changes from emitting it.
                sendEvent(false, 50007, "Playback buffering ended.");
            }
            // seeking is raised by seekTo with autoResume or by a seek discontinuity, and cleared
            // here once the seek-complete event is sent, so each seek reports at most once.
            if (seeking) {
                sendEvent(false, 50008, "Playback seek complete.");
                seeking = false;
            }

            // READY covers both playing and paused; playWhenReady tells them apart and starts or
            // stops the progress loop to match.
            if (playWhenReady) {
                sendEvent(false, 50000, "Playback started.");
                sendState(PlayerState.PLAYING);
                startProgressBroadcast();
            } else {
                sendEvent(false, 50003, "Playback paused.");
                sendState(PlayerState.PAUSED);
                stopProgressBroadcast();
            }
        } else if (playbackState == simpleExoPlayer.STATE_ENDED) {
            // The ended event is sent only when no window follows the current one; the STOPPED
            // state is sent either way.
            if (lastChapter()) {
                sendEvent(false, 50002, "Playback has ended.");
            }
            sendState(PlayerState.STOPPED);
            stopProgressBroadcast();
        }
        // Stored after all checks so the next callback compares against this state.
        previousState = playbackState;
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    void pause() {
        // Posted like every player call; the state callback then reports PAUSED and stops progress
        // broadcasting.
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlayWhenReady(false));
    }

    void previous() {
        // Checks the chapter in the previous window, or the current chapter when there is none,
        // before asking the player to step back.
        quanerelMediaPlayerHandler.post(() -> {
            DownloadStatus downloadStatus = getPreviousChapter().getDownloadStatus();
            if (downloadStatus == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
                simpleExoPlayer.seekToPrevious();
            } else {
                sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
            }
        });

    }

    void resume() {
        // Restarts at lastSpeed and reapplies audio attributes through start, but only if the
        // current chapter is downloaded or streaming is allowed.
        quanerelMediaPlayerHandler.post(() -> {
            DownloadStatus downloadStatus = getChapter().getDownloadStatus();
            if (downloadStatus == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
                start(getSpeed());
            } else {
                sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
            }
        });
    }

    /**
     * Seek to a specified position in a particular chapter in the playlist.
     *
     * @param chapter    Chapter to seek within.
     * @param position   Position to seek to within Chapter
     * @param autoResume If true, a seek complete event is sent once the player is ready.
     */
    void seekTo(Chapter chapter, long position, boolean autoResume) {
        // Posted so it runs after any earlier queued work, such as the prepare queued by
        // loadAndPlay, and against the player's timeline as it is then.
        quanerelMediaPlayerHandler.post(() -> {
            // Set before seeking so the READY callback that follows can report seek completion
            // when autoResume is true.
            seeking = autoResume;
            try {
                Timeline currentTimeline = simpleExoPlayer.getCurrentTimeline();
                currentTimeline.getWindowCount();
                // Scans windows in order and seeks to the first whose tag equals the chapter; if
                // none matches, nothing happens and no event is sent.
                for (int i = 0; i < currentTimeline.getWindowCount(); i++) {
                    Timeline.Window window = currentTimeline.getWindow(i, new Timeline.Window());
                    Chapter windowsChapter = (Chapter) window.tag;
                    windowsChapter.friendlyName();
                    if (windowsChapter.equals(chapter)) {
                        simpleExoPlayer.seekTo(i, position);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure during the lookup or seek, such as a bad position, is reported as
                // error 51032 with the exception's message.
                sendEvent(true, 51032, e.getMessage());
            }
        });
    }

    void setSpeed(float speed) {
        // Pitch stays at 1.0, so speeding up does not change the voice's pitch; ExoPlayer's
        // PlaybackParameters requires a positive speed.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlaybackParameters(playbackParameters));
    }

    /**
     * Queues speed, audio attributes, becoming-noisy handling and then playWhenReady, so all
     * settings are in place on the player thread before playback is requested.
     */
    void start(float speed) {
        setSpeed(speed);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build();
        // Set the audio attributes
        if (sharedPreferences.getBoolean("com.quanerel.audioengine.playback.MANAGE_AUDIO_FOCUS", true)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, true));
        } else {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, false));
        }


        // When enabled, the player pauses itself on the audio-becoming-noisy broadcast, for
        // example when headphones are unplugged.
        if (sharedPreferences.getBoolean("com.quanerel.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
        } else {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(false));
        }
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlayWhenReady(true));
    }

    void stop() throws IllegalStateException {
        // Returns at once; the stop runs later on the player thread and ends in an IDLE state
        // callback.
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.stop());
    }

    /**
     * Rebuilds the source for one chapter so it uses the data source that fits the chapter's
     * current download status. A chapter equal to the current one is left alone, so the source now
     * playing is never replaced here.
     */
    public void updatePlaylist(Chapter chapter) {
        if (getChapter() != null && !getChapter().equals(chapter)) {
            synchronized (preparing) {
                for (int i = 0; i < concatenatingMediaSource.getSize(); i++) {
                    MediaSource mediaSource = concatenatingMediaSource.getMediaSource(i);
                    Chapter tag = (Chapter) mediaSource.getMediaItem().localConfiguration.tag;
                    // Chapters are matched by content id, part and chapter number, not by equals,
                    // so an updated Chapter object still finds its old entry.
                    if (tag.getContentId().equals(chapter.getContentId()) && tag.getPart() == chapter.getPart() && tag.getChapter() == chapter.getChapter()) {
                        // Removing and inserting at the same index keeps the playlist order
                        // unchanged.
                        concatenatingMediaSource.removeMediaSource(i);
                        concatenatingMediaSource.addMediaSource(i, createMediaSource(chapter));
                    }
                }
            }
        }
    }

    @Override
    public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AudioRendererEventListener.super.onAudioInputFormatChanged(format, decoderReuseEvaluation);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // updateCurrentChapter posts its update before sendEvent posts any event, so on the player
        // thread currentChapter is refreshed before those events are built.
        updateCurrentChapter();
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // playbackEvent reports code 50001 against the chapter before the current one unless
            // the player is now on the last chapter.
            sendEvent(false, 50001, "Chapter playback complete.");
            // After an automatic transition the current item is the newly started chapter, so this
            // checks whether that chapter may be played under the wifi rule.
            DownloadStatus downloadStatus = ((Chapter) simpleExoPlayer.getCurrentMediaItem().localConfiguration.tag).getDownloadStatus();
            if (downloadStatus != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
                sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
                stop();
            } else {
                //continue playback
                sendEvent(false, 50000, "Playback started.");
            }
        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // A user seek sets the flag so the next READY callback emits seek complete.
            seeking = true;
        }
    }

    void seekTo(long position) {
        // Seeks within the current chapter only; the position is in milliseconds from that
        // chapter's start.
        quanerelMediaPlayerHandler.post(() -> {
            try {
                simpleExoPlayer.seekTo(position);
            } catch (IllegalSeekPositionException e) {
                // Reported as error 51032, with the requested position and the current chapter's
                // friendly name in the message.
                sendEvent(true, 51032, String.format("Illegal seek position '%s' in chapter '%s'", position, getChapter().friendlyName()));
            }
        });
    }

    /**
     * Runs on the player thread, both as the first post from startProgressBroadcast and as its own
     * delayed repost. It reschedules itself only while playing or buffering, so any other state
     * ends the loop without extra cleanup.
     */
    private void broadcastProgress() {
        if ((simpleExoPlayer.getPlaybackState() == ExoPlayer.STATE_READY && getPlayWhenReady())
                || simpleExoPlayer.getPlaybackState() == ExoPlayer.STATE_BUFFERING) {
            Chapter chapter = getChapter();
            long position = simpleExoPlayer.getCurrentPosition();
            // Cached for getPosition, which cannot read the player from another thread.
            currentPosition = position;
            long duration = simpleExoPlayer.getDuration();
            float speed = simpleExoPlayer.getPlaybackParameters().speed;
            PlaybackEvent progressEvent;
            // Only the content check can fail here, since getChapter returns a Chapter object.
            if (content != null && chapter != null) {
                progressEvent = new PlaybackEvent(null, false, 50009, "Progress updated.", null, content, chapter,
                        position, duration, simpleExoPlayer.getBufferedPosition(),
                        simpleExoPlayer.getBufferedPercentage(),
                        speed, chapter.getDownloadStatus() == DownloadStatus.DOWNLOADED ?
                        false : true);
                eventBus.send(progressEvent);
            }
            // Integer division truncates to whole seconds, so 61500 ms becomes second 61.
            Long second = position / 1000;

            // Event 50010 is sent only when the speed differs from the last seen value, so a speed
            // change is reported once.
            if (speed != lastSpeed) {
                lastSpeed = speed;
                eventBus.send(new PlaybackEvent(null, false, 50010, "Progress update",
                        null, getContent(), getChapter(), position, duration, simpleExoPlayer.getBufferedPosition(),
                        simpleExoPlayer.getBufferedPercentage(), speed, chapter.getDownloadStatus() == DownloadStatus.DOWNLOADED ?
                        false : true));
            }
            // The listening tracker gets the current second unless listening is restricted for
            // this host app.
            if (!restrictListening()) {
                listeningTracker.listenToSecond(chapter.getPlaylistToken(), getContent(), chapter, second);
            }
            // The delay shrinks as speed rises so ticks track roughly one second of audio: at
            // speed 1.5, 1000 / 1.5 = 666.7 rounds to 667 ms, and at speed 2 it is 500 ms.
            quanerelMediaPlayerHandler.postDelayed(progressUpdate, Math.round(1000.0F / speed));
        }
    }

    private MediaItem createMediaItem(Chapter chapter) {
        // The Chapter is stored as the item's tag; getChapters, seekTo, updatePlaylist and
        // updateCurrentChapter all cast it back to Chapter.
        return new MediaItem.Builder().setUri(chapter.getUrl()).setTag(chapter).build();
    }

    //Convert from Chapter to MediaSource
    private MediaSource createMediaSource(Chapter chapter) {
        DataSource.Factory dataSourceFactory;
        if (chapter.getDownloadStatus().equals(DownloadStatus.DOWNLOADED)) {
            dataSourceFactory = new AudioEngineDataSourceFactory(audioEngineConfig.context(), persistenceEngine);
        } else {
            dataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).
                createMediaSource(createMediaItem(chapter));
    }

    private Chapter getNextChapter() {
        // ExoPlayer's next index follows the current repeat and shuffle modes and is C.INDEX_UNSET
        // when nothing follows.
        int nextWindowIndex = simpleExoPlayer.getNextWindowIndex();
        List<Chapter> list = getChapters();
        // An unset index or one beyond the chapter list falls back to the current chapter;
        // otherwise the chapter at that window is returned.
        return (nextWindowIndex == C.INDEX_UNSET || list.size() <= nextWindowIndex) ? (getChapter() == null) ? new Chapter() : getChapter() : list.get(nextWindowIndex);
    }

    private boolean getPlayWhenReady() {
        return simpleExoPlayer.getPlayWhenReady();
    }

    private Chapter getPreviousChapter() {
        // Mirrors getNextChapter: an unset or out-of-range previous index falls back to the
        // current chapter.
        int previousWindowIndex = simpleExoPlayer.getPreviousWindowIndex();
        List<Chapter> list = getChapters();
        return (previousWindowIndex == C.INDEX_UNSET || list.size() <= previousWindowIndex) ? (getChapter() == null) ? new Chapter() : getChapter() : list.get(previousWindowIndex);
    }

    private boolean lastChapter() {
        //No items in the media so we can't be on the last chapter.
        if (simpleExoPlayer.getCurrentTimeline().isEmpty()) {
            return false;
        }
        // With items present, the current chapter is last when the player reports no next window.
        return simpleExoPlayer.getNextWindowIndex() == C.INDEX_UNSET;
    }

    /**
     * Builds the event carried on the bus using the player's content position, duration, buffering
     * and speed, so it must run on the player thread, which sendEvent arranges.
     */
    private PlaybackEvent playbackEvent(boolean isError, Integer code, String message) {
        boolean lastChapter = lastChapter();
        // After an automatic transition the player is already on the next chapter, so a
        // chapter-complete event is reported against the previous window: finishing chapter 2 of 5
        // moves playback to 3, and getPreviousChapter yields 2.
        if (!lastChapter && code.equals(50001)) {
            //A completed chapter is reported against the chapter that just finished
            Chapter previousChapter = getPreviousChapter();
            return new PlaybackEvent(null, isError, code, message, null, content, previousChapter,
                    simpleExoPlayer.getContentPosition(), simpleExoPlayer.getDuration(), simpleExoPlayer.getBufferedPosition(),
                    simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackParameters().speed,
                    previousChapter.getDownloadStatus() == DownloadStatus.DOWNLOADED ? false : true);
        }
        Chapter chapter = getChapter();
        return new PlaybackEvent(null, isError, code, message, null, content, getChapter(),
                simpleExoPlayer.getContentPosition(), simpleExoPlayer.getDuration(), simpleExoPlayer.getBufferedPosition(),
                simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackParameters().speed,
                chapter.getDownloadStatus() == DownloadStatus.DOWNLOADED ? false : true);
    }

    private boolean restrictListening() {
        // True only for one specific host app package; then the listening tracker is neither
        // started nor fed.
        return audioEngineConfig.context().getPackageName().equals("com.quanerel.authorsdirect");
    }

    private void sendEvent(boolean isError, Integer code, String message) {
        // Posting builds every event on the player thread and keeps events in posting order with
        // the player work queued before them.
        quanerelMediaPlayerHandler.post(() -> eventBus.send(playbackEvent(isError, code, message)));
    }

    private void sendState(PlayerState state) {
        // Unlike events, states go out synchronously on the calling thread.
        stateBus.send(state);
    }

    private void startProgressBroadcast() {
        //Avoid double broadcast
        quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
        quanerelMediaPlayerHandler.post(progressUpdate);
    }

    private void stopProgressBroadcast() {
        // Removing the pending runnable ends the loop; the tracker is then told listening ended
        // unless listening is restricted.
        quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
        if (!restrictListening()) {
            listeningTracker.listeningEnded();
        }
    }

    private boolean streamingAllowed(PlayRequest playRequest) {
        // Rules: with no request, streaming needs wifi; with a request not restricted to wifi,
        // streaming is always allowed; with a request restricted to wifi, wifi must be connected.
        if (playRequest == null) {
            //Without a play request, only allow streaming on wifi.
            return wifiConnected();
        } else {
            //If playRequest is set, check the restrictions
            if (playRequest.getRestrictToWifi() == false) {
                //no restriction, allow streaming as normal.
                return true;
            } else {
                //wifi only streaming, check for wifi
                return wifiConnected();
            }
        }
    }

    private void updateCurrentChapter() {
        //This needs to be on the thread where the player resides
        quanerelMediaPlayerHandler.post(() -> {
            // With a non-empty timeline the current item's tag is used; otherwise the index is
            // checked against the media source list before reading its tag, and if neither applies
            // currentChapter is left as it was.
            if (simpleExoPlayer.getCurrentTimeline().getWindowCount() > 0) {
                currentChapter = (Chapter) simpleExoPlayer.getCurrentMediaItem().localConfiguration.tag;
            } else if (simpleExoPlayer.getCurrentMediaItemIndex() >= 0 && concatenatingMediaSource.getSize() > 0
                    && simpleExoPlayer.getCurrentMediaItemIndex() < concatenatingMediaSource.getSize()) {
                currentChapter = (Chapter) concatenatingMediaSource.getMediaSource(simpleExoPlayer.getCurrentMediaItemIndex()).getMediaItem().localConfiguration.tag;
            }
        });
    }

    private boolean wifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) audioEngineConfig.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the wifi network's connection state, so other network types never count as
        // wifi.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    private AudioEngineConfig audioEngineConfig;

    /**
     * Written only on the player thread by updateCurrentChapter, but read by getChapter from any
     * thread.
     */
    private Chapter currentChapter;
    private long currentPosition;
    private Content content = Content.builder().id("").build();
    private PlayRequest playRequest;
    private List<Chapter> chapters;
    private PlayerEventBus eventBus;
    private PlayerStateBus stateBus;
    private float lastSpeed;

    /**
     * One shared Runnable instance lets removeCallbacks find and cancel the pending progress tick.
     */
    private Runnable progressUpdate = () -> broadcastProgress();
    /**
     * Lock held while loadAndPlay and updatePlaylist change concatenatingMediaSource.
     */
    private final Object preparing = new Object();
    private final Handler quanerelMediaPlayerHandler;
    private final HandlerThread quanerelMediaPlayerThread;
    /**
     * Null until the constructor's posted runnable runs on the player thread; it must be used only
     * from that thread.
     */
    private ExoPlayer simpleExoPlayer;
    /**
     * The playlist given to the player; its order matches the chapter list after loadAndPlay
     * finishes.
     */
    private ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
    private Chapter requestedChapter;
    /**
     * Raised by seeks and cleared when onPlayerStateChanged reports seek completion.
     */
    private boolean seeking;
    private final ListeningTracker listeningTracker;
    private PersistenceEngine persistenceEngine;
    private final SharedPreferences sharedPreferences;
    private final AudioManager audioManager;
    private final PowerManager powerManager;
    /**
     * The last playback state seen by onPlayerStateChanged, starting at IDLE.
     */
    private int previousState;
    private boolean focusPause;
    private Subscription loadingChapters;

    /**
     * Starts the player thread before anything is posted, since the handler needs its looper, then
     * queues the player's creation as the first task on it.
     */
    QuanerelMediaPlayer(AudioEngineConfig audioEngineConfig, PersistenceEngine persistenceEngine, SharedPreferences sharedPreferences,
    AudioManager audioManager,
    PowerManager powerManager, PlayerEventBus listenEventBus, PlayerStateBus listenStateBus) {
        this.audioEngineConfig = audioEngineConfig;
        this.persistenceEngine = persistenceEngine;
        this.sharedPreferences = sharedPreferences;
        this.audioManager = audioManager;
        this.powerManager = powerManager;

    this.quanerelMediaPlayerThread=new HandlerThread("QuanerelMediaPlayer");
    quanerelMediaPlayerThread.start();
    this.quanerelMediaPlayerHandler=new Handler(quanerelMediaPlayerThread.getLooper());


        // The tracker is always built but started only when listening is not restricted, matching
        // the checks in broadcastProgress and stopProgressBroadcast.
        listeningTracker = new ListeningTracker(this.audioEngineConfig.context(), this);
        if (!restrictListening()) {
            listeningTracker.start();
        }
        quanerelMediaPlayerHandler.post(() -> {
            // Built on the handler thread, so ExoPlayer takes this thread's looper as its
            // application looper and delivers listener callbacks here.
            simpleExoPlayer = new ExoPlayer.Builder(audioEngineConfig.context()).build();
            simpleExoPlayer.addListener(this);
        });

        this.eventBus = listenEventBus;
        this.stateBus = listenStateBus;
        // Sends IDLE right away so state subscribers get a starting state before any playback.
        sendState(PlayerState.IDLE);
        previousState = simpleExoPlayer.STATE_IDLE;
        lastSpeed = 1.0f;
}

}
