/*
 * Runs a fullscreen video player screen that is driven by a shared activity-scoped
 * MediaPlayerViewModel. On first creation the fragment builds a player from its arguments and
 * hands it and the book values to the view model; after recreation it only reconnects. Four flows
 * from the view model (playback state, sleep timer, progress, bookmarks) are collected while the
 * fragment is started and written into the binding. The fields speed, remainingTimeText and
 * isSleepTimerUntilChapterEnd carry values between those collectors and the dialogs. Touches
 * toggle the control overlay, and leaving the screen for good pauses playback and releases the
 * player one second later.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.ui.AspectRatioFrameLayout
import app.databinding2.VideoPlayerBinding
import app.mediaplayer.strategy.PlayerFactory
import app.prefs.AccessibilityUtils
import app.prefs.formatDecimalPattern
import app.prefs.hide
import app.prefs.show2
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import ht.CrashlyticsLogger
import velvitro.reader.base.view.BaseFragment
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import analytics.AnalyticsTracker
import androidx.core.content.ContextCompat

/**
 * This Fragment extends [BaseFragment] to play video in fullscreen.
 * This Fragment is responsible of setting the initial config to the ViewModel, to start playing
 * the Video. The [VideoPlayerBinding] is changed to set different values into the View
 * */
class VideoPlayerFragment : BaseFragment() {

    private lateinit var binding: VideoPlayerBinding
    /**
     * Last speed received in updateState, passed to the speed dialog so it opens on the current
     * value.
     */
    private var speed = 0F
    private var bookmarkCount = 0
    /**
     * Set by updateSleepTimer and read by updateProgress, which then keeps the timer label in step
     * with the chapter's remaining time.
     */
    private var isSleepTimerUntilChapterEnd = false
    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private val playerSettings: PlayerFactory by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * Chapter time left, rebuilt on each progress update and shown by the sleep timer label in
     * until-chapter-end mode.
     */
    private var remainingTimeText = ""
    /**
     * True while the seek bar is being dragged, so progress updates don't move the thumb under the
     * user's finger.
     */
    private var isUserSeeking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument keys read here must match those written by newInstance below.
        arguments?.let {
            // Create the configuration using the PlayerSettings
            if (savedInstanceState == null) {
                // The "ocs" flag is used twice: as isAudiobook and, inverted, as isFreeFile.
                viewModel.init(
                    playerSettings.obtainPlayer(
                        bookId = it.getInt("checkoutId"),
                        isAudiobook = it.getBoolean("ocs"),
                        isQuanerel = false,
                        isFreeFile = !it.getBoolean("ocs"),
                        isStreaming = false
                    )
                )

                viewModel.initValues(
                    recordId = it.getString("recordId", ""),
                    length = it.getLong("length"),
                    author = it.getString("author", ""),
                    title = it.getString("title", ""),
                    cover = it.getString("cover", ""),
                    currentChapter = it.getInt("chapter", 0),
                    progress = it.getLong("progress"),
                    checkoutId = it.getInt("checkoutId"),
                    lastUsedDate = it.getLong("last_used_date"),
                    nubeplayerId = it.getString("nubeplayer_id", ""),
                    isAudio = false
                )
            } else {
                // With saved state the view model already holds the player, so it is reconnected
                // instead of being rebuilt and reset to the argument values.
                viewModel.connect()
            }
        }
    }

    override fun onDestroy() {
        // Playback is paused before the fragment is torn down, ahead of the delayed release.
        // A configuration change keeps the shared player for the recreated fragment.
        val changingConfigurations = activity?.isChangingConfigurations == true
        if (!changingConfigurations) viewModel.pause()
        super.onDestroy()
        if (changingConfigurations) return

        // The release runs after onDestroy has returned, on the main looper, 1000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            releasePlayer()
        }, 1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoPlayerBinding.inflate(inflater, container, false).also {

            // Set the view model into the data binding objects
            it.lifecycleOwner = this
            // The root layout, the included controls and the menu each get the same view model for
            // their bindings.
            it.viewModel = viewModel
            it.includedControls.viewModel = viewModel
            it.menuOptions.viewModel = viewModel

            it.progressSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Do Nothing
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = false
                    // The seek bar counts in seconds (see updateProgress), so the position is
                    // turned back into milliseconds; for example, progress 90 seeks to 90000.
                    viewModel.onSeekTo((seekBar?.progress ?: 0) * 1000)
                }
            })

            // Hide the previous and next chapter buttons
            it.includedControls.imageViewShuffle.visibility = View.INVISIBLE
            it.includedControls.imageViewPlayPause.visibility = View.INVISIBLE
        }

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty title and the true flag go to BaseFragment's setTitleAndVisibility.
        setTitleAndVisibility("", true)

        binding.menuOptions.speedButton.setOnClickListener { showSpeedDialog(it) }
        binding.menuOptions.editButton.setOnClickListener { showChapterList(it) }
        binding.menuOptions.sleepTimerButton.setOnClickListener { showSleepTimerDialog(it) }

        // Each collector is started only while the lifecycle is at least STARTED, so no view
        // updates run while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { uiState -> updateState(uiState) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.timerState.collect { timer -> updateSleepTimer(timer) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.progressUiState.collect { progress -> updateProgress(progress) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.bookmarksState.collect { bookmarks -> updateBookmarks(bookmarks) }
        }

        binding.menuOptions.bookmarksButton.setOnClickListener { showBookmarksDialog(it) }

        // Tapping the cover ends the whole activity, not just this fragment.
        binding.coverImage.setOnClickListener { closeFragment(it) }

        // The controls overlay and the video surface share one touch handler, so a touch on either
        // toggles the controls.
        val toggleViews = listOf(binding.playerControls, binding.playerView)
        for (v in toggleViews) {
            v.setOnTouchListener { toggleView, event ->
                onPlayerTouch(toggleView, event)
            }
        }

        // Runs one toggle right away, which also schedules the first automatic hide.
        scheduleAutoHide()
        enterFullscreen()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Nothing to resize on Arc devices
        if (AppUtils.isArcDevice(requireContext())) return

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape fills the screen, cropping the video if needed, and reapplies the
                // immersive flags.
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                enterFullscreen()
            }
            else -> binding.playerView.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }

    override fun onResume() {
        super.onResume()

        // Playback restarts on every resume, including after a configuration change.
        viewModel.play()
    }

    override fun onStop() {
        super.onStop()

        // Rotation keeps playing; only a real stop pauses.
        if (!requireActivity().isChangingConfigurations) {
            viewModel.pause()
        }
    }

    /**
     * Shows the speed dialog next to the [view]
     *
     * @param view of the Fragment
     * */
    private fun showSpeedDialog(view: View) {
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        // The dialog is anchored 80 pixels to the right of the button's on-screen left edge.
        val xPos = pos[0] + 80
        val yPos = pos[1]

        SpeedBottomSheet.newInstance(speed, xPos, yPos).show(
            childFragmentManager,
            SpeedBottomSheet.getTag()
        )
    }

    /**
     * Shows [ChaptersBottomSheet] with chapters list
     *
     * @param view of the Fragment
     */
    private fun showChapterList(view: View) {
        with(ChaptersBottomSheet.Factory) {
            // durationText holds the book title set by updateState, which the chapter sheet shows
            // as its header; the root height is passed as well.
            val title = binding.durationText.text.toString()
            newInstance(title, binding.root.height).show(
                childFragmentManager, ChaptersBottomSheet::class.java.simpleName
            )
            // The view model is asked to refresh chapter data after the sheet has been shown.
            viewModel.updateChapterUI()
        }
    }

    /**
     * Shows the sleep timer dialog next to the [view]
     *
     * @param view of the Fragment
     * */
    private fun showSleepTimerDialog(view: View) {
        analytics.trackEvent("EVENT_AUDIO_SLEEP_TIMER")
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        val xPos = pos[0]
        val yPos = pos[1]
        // The sleep dialog opens on the minutes of the timer option currently held by the view
        // model.
        val option = viewModel.timerState.value.timerOption

        OptionsDialog.newInstance(
            option.minutes,
            xPos,
            yPos
        ).show(childFragmentManager, OptionsDialog.tag)
    }

    /**
     * Shows the bookmark list dialog
     *
     * @param view of the Fragment
     **/
    private fun showBookmarksDialog(view: View) {
        analytics.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO")
        AddBookmarkBottomSheet.newInstance().show(
            childFragmentManager,
            AddBookmarkBottomSheet.getTag()
        )
        // The view model is told after the sheet is shown.
        viewModel.onAddBookmarkDialogOpened()
    }

    private fun closeFragment(v: View) {
        requireActivity().finish()
    }

    companion object {
        fun newInstance(
            recordId: String,
            author: String,
            title: String,
            cover: String,
            nubeplayerId: String,
            ocs: Boolean,
            length: Long,
            chapter: Int,
            progress: Long,
            checkoutId: Int,
            lastUsedDate: Long
        ): VideoPlayerFragment {
            // Every value is stored in the arguments bundle so it outlives recreation and is read
            // back in onCreate.
            return VideoPlayerFragment().apply {
                arguments = Bundle().also {
                    it.putString("recordId", recordId)
                    it.putBoolean("ocs", ocs)
                    it.putLong("length", length)
                    it.putString("title", title)
                    it.putString("author", author)
                    it.putString("cover", cover)
                    it.putString("nubeplayer_id", nubeplayerId)
                    it.putInt("chapter", chapter)
                    it.putLong("progress", progress)
                    it.putInt("checkoutId", checkoutId)
                    it.putLong("last_used_date", lastUsedDate)
                }
            }
        }
    }

    /*******
     * PLAYER LOGIC
     */

    private val controlsHideDelayMs = 5000L

    /** Runnable that toggles the visibility of the controls */
    private val hideControlsRunnable = Runnable { toggleControls() }

    /**
     * Toggle the visibility of the controls
     */
    private fun toggleControls() {
        // A touch flips the overlay between shown and gone.
        binding.playerControls.visibility =
            if (binding.playerControls.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Hide the controls again after the delay
        binding.playerControls.postDelayed({ hideControls() }, controlsHideDelayMs)
    }

    /**
     * Hide the player controls
     */
    private fun hideControls() {
        binding.playerControls.visibility = View.GONE
    }

    /**
     * Format the time in MS to show hours, minutes, seconds
     *
     * @param milliseconds to be formatted
     * @return descriptor of the milliseconds
     * */
    private fun formatTime(milliseconds: Long): String {
        // Example: 3725000 ms gives 3725 s, then 1 hour, 62 % 60 = 2 minutes and 5 seconds, each
        // with its singular or plural label.
        val seconds = milliseconds / 1000
        val hours = (seconds / 3600).toInt()
        val minutes = (seconds / 60 % 60).toInt()
        val finalSeconds = (seconds % 60).toInt()

        val hoursLabel =
            hours.toString() + getString(if (hours == 1) R.string.PLAYER_HOUR else R.string.PLAYER_HOURS)
        val minutesLabel =
            minutes.toString() + getString(if (minutes == 1) R.string.PLAYER_MINUTE else R.string.PLAYER_MINUTES)
        val secondsLabel =
            finalSeconds.toString() + getString(if (finalSeconds == 1) R.string.PLAYER_SECOND else R.string.PLAYER_SECONDS)

        // Hours are left out under one hour; 125000 ms gives only the two-minute and five-second
        // labels.
        return if (hours > 0)
            "%s %s %s".format(hoursLabel, minutesLabel, secondsLabel)
        else
            "%s %s".format(minutesLabel, secondsLabel)
    }

    /**
     * Format the string to show hours, minutes, seconds
     *
     * @param duration to be formatted
     * @return the [duration] with a better format
     * */
    private fun formatDuration(duration: String): String {
        // A colon is checked before a dot, so "01:02:03" gives three parts and "12.30" gives two.
        val splits = if (duration.contains(":")) {
            duration.split(":")
        } else if (duration.contains(".")) {
            duration.split(".")
        } else {
            listOf(duration)
        }

        // Three parts are read as hours, minutes and seconds; two as minutes and seconds. A label
        // without parts (none shown yet, as before a chapter's length came) is read as it is.
        if (splits.size < 2) return duration
        // Any count other than three takes the first two parts as minutes and seconds.
        return if (splits.size == 3) {
            "%s %s %s".format(
                splits[0] + getString(R.string.PLAYER_HOURS),
                splits[1] + getString(R.string.PLAYER_MINUTES),
                splits[2] + getString(R.string.PLAYER_SECONDS)
            )
        } else {
            "%s %s".format(
                splits[0] + getString(R.string.PLAYER_MINUTES),
                splits[1] + getString(R.string.PLAYER_SECONDS)
            )
        }
    }

    /**
     * Called when the user touches the player
     */
    private fun onPlayerTouch(touchView: View?, motionEvent: MotionEvent): Boolean {
        // ACTION_DOWN toggles the controls at once; ACTION_UP fires the view's click so
        // accessibility click handling still happens.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> scheduleAutoHide()
            MotionEvent.ACTION_UP -> touchView?.performClick()
        }
        // Returning true consumes every event, so the player view's own touch handling does not
        // run.
        return true
    }

    /**
     * Posts the Runnable that toggles the controls
     */
    private fun scheduleAutoHide() {
        // The toggle is posted with no delay; the five-second hide comes from toggleControls.
        Handler().post(hideControlsRunnable)
    }

    /**
     * Hides the system UI to show the player in fullscreen.
     */
    private fun enterFullscreen() {
        // These flags hide the status and navigation bars, let the layout extend under them and
        // bring the bars back only briefly on a swipe.
        requireActivity().window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    private fun releasePlayer() {
        // keepPlaying = false tells the view model not to keep playback running once this screen
        // is gone.
        viewModel.disconnect(keepPlaying = false)

        // The view is paused and detached from the player so it no longer draws frames from it.
        binding.playerView.onPause()
        binding.playerView.player = null
    }

    /*******
     * PLAYER VIEW MODEL OBSERVERS
     */

    private fun updateState(uiState: MediaPlayerViewModel.PlayerUiState) {
        // An empty chapter title falls back to a numbered label; chapterIndex 0 shows chapter 1.
        binding.titleText.text = uiState.chapterTitle.ifEmpty { getString(R.string.PLAYER_CHAPTER_LABEL, uiState.chapterIndex + 1) }
        binding.durationText.text = uiState.title

        if (uiState.isPlaying) {
            // imageViewRepeat carries the play/pause icon, showing pause while playing and play
            // otherwise.
            binding.includedControls.imageViewRepeat.setImageResource(R.drawable.i_pause)
        } else {
            binding.includedControls.imageViewRepeat.setImageResource(R.drawable.i_play)
        }

        binding.menuOptions.speedButton.text = "${formatDecimalPattern(uiState.speed.toString())}x"
        speed = uiState.speed

        // The player is attached only when the state brings a different instance, so repeated
        // emissions don't rebind the view or reset its error provider.
        if (uiState.player != null && binding.playerView.player != uiState.player) {
            binding.playerView.player = uiState.player
            binding.playerView.setErrorMessageProvider { error -> onPlayerError(error) }
        }

    }

    private fun onPlayerError(error: PlaybackException): Pair<Int, String> {
        // Any playback error stops playback before it is recorded.
        viewModel.stop()

        CrashlyticsLogger.recordError(
            AppUtils.wrapThrowable(
                error,
                VideoPlayerFragment::class.java,
                "ExoPlayerError",
                error.message,
                0
            )
        )

        // The returned pair, code 0 with an empty message, is what the player view receives from
        // its error message provider.
        return Pair(0, "")
    }

    private fun updateSleepTimer(timer: MediaPlayerViewModel.TimerUiState) {
        if (timer.isSet) {
            // Cached so updateProgress knows whether to overwrite the timer label on each tick.
            isSleepTimerUntilChapterEnd = timer.untilFinishChapter

            binding.menuOptions.sleepTimerLabel.apply {
                text =
                    if (timer.untilFinishChapter) remainingTimeText.also { this.contentDescription = formatDuration(it) } else timer.remainingTimeFormatted.also { this.contentDescription = formatDuration(it) }
                show2(this)
            }

            show2(binding.menuOptions.backgroundTime)

            val colorFilter = ContextCompat.getColor(requireContext(), R.color.black)
            // A black tint marks the timer button as active; the else branch restores white.
            binding.menuOptions.sleepTimerButton.setColorFilter(colorFilter)

            // Example: a seven-character label such as "1:02:03" widens the background to 56 dp, a
            // five-character one such as "02:03" keeps the layout width.
            if (isSleepTimerUntilChapterEnd && remainingTimeText.length > 5) {
                val params =
                    binding.menuOptions.backgroundTime.layoutParams as ConstraintLayout.LayoutParams
                // Widen the background for remaining times longer than five characters
                params.width = AccessibilityUtils.dpToPixels(56)
                binding.menuOptions.backgroundTime.layoutParams = params
            }
        } else if (timer.remainingTime <= 0) {
            val colorFilter = ContextCompat.getColor(requireContext(), R.color.white)
            binding.menuOptions.sleepTimerButton.setColorFilter(colorFilter)
            isSleepTimerUntilChapterEnd = false
            binding.menuOptions.sleepTimerLabel.hide()
            binding.menuOptions.backgroundTime.hide()
        }
    }

    private fun updateProgress(progressState: MediaPlayerViewModel.ProgressUiState) {
        // A zero or negative length means no media length yet, and the whole update is skipped.
        if (progressState.length > 0) {
            // Lengths are shown in whole seconds; a 3600000 ms chapter gives a max of 3600, and
            // max is reassigned only when it changes.
            if (binding.progressSeekBar.max != (progressState.length / 1000).toInt()) {
                binding.progressSeekBar.max = (progressState.length / 1000).toInt()
            }

            // Buffered position is drawn as the secondary bar, in the same seconds scale.
            binding.progressSeekBar.secondaryProgress = (progressState.bufferProgress / 1000).toInt()
            if (!isUserSeeking) binding.progressSeekBar.progress = (progressState.progress / 1000).toInt()
            binding.timeText.text =
                AccessibilityUtils.formatTime(requireContext(), progressState.progress, true)
            // The visible text comes from AccessibilityUtils, while the spoken description uses
            // the word form from formatTime.
            binding.timeText.contentDescription = formatTime(progressState.progress)
            binding.messageText.text =
                AccessibilityUtils.formatTime(requireContext(), progressState.length, true)
            binding.messageText.contentDescription = formatTime(progressState.length)

            // Computed on every tick even when no timer is set, so it is ready when the
            // until-chapter-end mode starts.
            remainingTimeText =
                AccessibilityUtils.formatTime(
                    requireContext(),
                    progressState.length - progressState.progress,
                    true
                )

            // Keeps the sleep timer label counting down with playback instead of waiting for the
            // timer flow.
            if (isSleepTimerUntilChapterEnd) {
                binding.menuOptions.sleepTimerLabel.text = remainingTimeText
                binding.menuOptions.sleepTimerLabel.contentDescription = formatTime(progressState.length - progressState.progress)
            }

            // Bookmarks of the current chapter are marked as dots along the seek bar.
            binding.progressSeekBar.setDots(progressState.currentChapterBookmarks)
        }
    }

    private fun updateBookmarks(bookmarksState: MediaPlayerViewModel.BookmarksUiState) {
        // Only the count is kept from the bookmarks state.
        bookmarkCount = bookmarksState.bookmarks.size
    }
}
