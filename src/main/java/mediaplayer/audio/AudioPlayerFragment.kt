/*
 * Shows an audiobook player screen whose state lives in a view model shared with the hosting
 * activity. The factory packs the creation values into a bundle. On first creation onCreate uses
 * them to get a player from the injected factory and fill the view model; on re-creation it only
 * reconnects the view model. Once the view exists, four coroutines collect the view model's
 * playback, sleep-timer, progress and bookmark streams and write them into the bound views. Fields
 * such as the speed, timer minutes, remaining-time text and seeking flag carry values between
 * those collectors and the click handlers that open the speed, timer, chapter and bookmark sheets.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import es.velvitro.eleo.R
import app.mediaplayer.strategy.PlayerFactory
import velvitro.reader.base.view.BaseFragment
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.databinding2.MediaPlayerBinding3
import app.prefs.dpToPx
import app.prefs.formatDate
import app.prefs.formatDecimal
import app.prefs.hide
import app.prefs.show
import analytics.AnalyticsTracker

class AudioPlayerFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment with every value stored under fixed keys that onCreate reads back,
         * so a key renamed on one side alone makes the read fall back to its default (false, 0, or
         * an empty string after orEmpty).
         */
        fun newInstance(
            recordId: String,
            author: String,
            title: String,
            cover: String,
            nubeplayerId: String,
            ocs: Boolean,
            duration: Long,
            chapter: Int,
            position: Long,
            checkoutId: Int,
            lastUsedDate: Long,
            quanerel: Boolean
        ) = AudioPlayerFragment().apply {
            // Several keys differ from the parameter names: duration goes under "length", position
            // under "progress", nubeplayerId under "nubeplayer_id" and lastUsedDate under
            // "last_used_date".
            arguments = Bundle().apply {
                putString("recordId", recordId)
                putBoolean("ocs", ocs)
                putBoolean("quanerel", quanerel)
                putLong("length", duration)
                putString("title", title)
                putString("author", author)
                putString("cover", cover)
                putString("nubeplayer_id", nubeplayerId)
                putInt("chapter", chapter)
                putLong("progress", position)
                putInt("checkoutId", checkoutId)
                putLong("last_used_date", lastUsedDate)
            }
        }
    }

    private lateinit var binding: MediaPlayerBinding3

    private var bookmarksCount: Int = 0
    /**
     * Last speed seen on the state stream, handed to the speed sheet so it opens on the current
     * value; 1f until the first state arrives.
     */
    private var playbackSpeed: Float = 1f
    /**
     * Minutes of the timer option last seen on the timer stream, passed to the options dialog when
     * it opens; 0 until the first timer state.
     */
    private var sleepTimerValue = 0
    /**
     * Set from the arguments only when onCreate runs without saved state, otherwise it keeps
     * false; it decides how the chapter index is numbered in the fallback title.
     */
    private var quanerel = false
    /**
     * Kept so the state collector can dismiss the chapter sheet when showBottomView turns false;
     * replaced each time the edit button opens one.
     */
    private var activeDialog: ChaptersBottomSheet? = null
    /**
     * True only while a timer runs until the chapter ends; during that time the progress collector
     * also writes the remaining chapter time into the timer label.
     */
    private var sleepTimerActive = false
    /**
     * Remaining time (length minus progress) formatted by the progress collector and shown by the
     * timer collector for a chapter-end timer; empty until a progress update with a positive
     * length arrives.
     */
    private var sleepTimerText = ""
    /**
     * True from touch start to touch stop on the seek bar, so progress updates do not move the
     * thumb under the user's finger.
     */
    private var isUserSeeking = false

    // Shared with the hosting activity
    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private val analytics: AnalyticsTracker by inject()

    private val playbackService: PlayerFactory by inject()

    /**
     * Builds a spoken duration from milliseconds with singular or plural units, dropping hours
     * when there are none. Example: 3,725,000 ms gives 3725 s, which is 1 hour (singular string),
     * 2 minutes and 5 seconds; 125,000 ms gives only 2 minutes and 5 seconds. Integer division
     * drops leftover milliseconds.
     */
    private fun formatDuration(msMediaDuration: Long): String {
        val totalSec = msMediaDuration / 1000
        val hourCount = (totalSec / 3600).toInt()
        // Taking the minutes modulo 60 keeps minutes already counted as hours from being repeated.
        val minuteCount = ((totalSec / 60) % 60).toInt()
        val secondCount = (totalSec % 60).toInt()
        val hours = hourCount.toString() + getString(
            if (hourCount == 1) R.string.PLAYER_HOUR else R.string.PLAYER_HOURS
        )
        val minutes = minuteCount.toString() + getString(
            if (minuteCount == 1) R.string.PLAYER_MINUTE else R.string.PLAYER_MINUTES
        )
        val seconds = secondCount.toString() + getString(
            if (secondCount == 1) R.string.PLAYER_SECOND else R.string.PLAYER_SECONDS
        )
        return if (hourCount > 0) "%s %s %s".format(hours, minutes, seconds) else "%s %s".format(minutes, seconds)
    }

    // Turns a label like "01:02:03" or "02.03" into a spoken description with units
    private fun formatTimeLabel(time: String): String {
        // A colon is checked first, so a dot only splits the label when no colon is present.
        val times = when {
            time.contains(":") -> time.split(":")
            time.contains(".") -> time.split(".")
            else -> listOf(time)
        }
        // Three parts are read as hours, minutes and seconds; two as minutes and seconds. A label
        // without parts (none shown yet, as before a chapter's length came) is read as it is.
        if (times.size < 2) return time
        return if (times.size == 3) {
            // Units here are always the plural strings, unlike formatDuration.
            val (hours, minutes, seconds) = Triple(
                times[0] + getString(R.string.PLAYER_HOURS),
                times[1] + getString(R.string.PLAYER_MINUTES),
                times[2] + getString(R.string.PLAYER_SECONDS)
            )
            "%s %s %s".format(hours, minutes, seconds)
        } else {
            // Every count other than three takes this branch, so a four-part label uses only its
            // first two parts.
            val (minutes, seconds) = Pair(
                times[0] + getString(R.string.PLAYER_MINUTES),
                times[1] + getString(R.string.PLAYER_SECONDS)
            )
            "%s %s".format(minutes, seconds)
        }
    }

    /**
     * Fills the shared view model only on first creation; when saved state exists, the view model
     * is only asked to connect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments neither branch runs, so the view model is neither initialised nor
        // connected.
        arguments?.let { args ->
            if (savedInstanceState == null) {
                quanerel = args.getBoolean("quanerel")
                // The player from the factory is passed to init before initValues gets the book
                // values; the fourth flag is the inverse of ocs.
                viewModel.init(
                    playbackService.obtainPlayer(
                        args.getInt("checkoutId"),
                        args.getBoolean("ocs"),
                        args.getBoolean("quanerel"),
                        !args.getBoolean("ocs"),
                        true
                    )
                )
                viewModel.initValues(
                    args.getString("recordId").orEmpty(),
                    args.getLong("length"),
                    args.getString("author").orEmpty(),
                    args.getString("title").orEmpty(),
                    args.getString("cover").orEmpty(),
                    args.getInt("chapter", 0),
                    args.getLong("progress"),
                    args.getInt("checkoutId"),
                    args.getLong("last_used_date"),
                    args.getString("nubeplayer_id").orEmpty(),
                    true
                )
            } else {
                viewModel.connect()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This fragment is the binding's lifecycle owner, and the root and both included layouts
        // get the same view model, so bound expressions follow this fragment's lifecycle.
        binding = MediaPlayerBinding3.inflate(inflater, container, false).apply {
            lifecycleOwner = this@AudioPlayerFragment
            viewModel = this@AudioPlayerFragment.viewModel
            extra.viewModel = this@AudioPlayerFragment.viewModel
            menuOptions.viewModel = this@AudioPlayerFragment.viewModel
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    this@AudioPlayerFragment.isUserSeeking = true
                }

                // The seek is sent only when the touch ends. Bar units are seconds, so the value
                // is multiplied by 1000 (90 becomes 90,000 ms), and a null bar seeks to 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    this@AudioPlayerFragment.isUserSeeking = false
                    this@AudioPlayerFragment.viewModel.onSeekTo((seekBar?.progress ?: 0) * 1000)
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleAndVisibility("", true)
        binding.menuOptions.speedButton.setOnClickListener(this::onSpeedClick)
        binding.menuOptions.editButton.setOnClickListener(this::onEditClick)
        binding.menuOptions.sleepTimerButton.setOnClickListener(this::onSleepTimerClick)
        // Each collector runs only while the fragment is at least started and is suspended
        // otherwise.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                binding.titleText.text = state.chapterTitle.ifEmpty {
                    // An empty chapter title falls back to a numbered label. Quanerel indices are
                    // shown as they are, while other sources are zero-based and are shown plus
                    // one.
                    getString(R.string.PLAYER_CHAPTER_LABEL, if (quanerel) state.chapterIndex else state.chapterIndex + 1)
                }
                binding.bookTitleText.text = state.title
                // imageViewShuffle is enabled only away from chapter index 0 and drops to 0.24
                // alpha when disabled.
                binding.extra.imageViewShuffle.isEnabled = state.chapterIndex != 0
                binding.extra.imageViewShuffle.alpha = if (binding.extra.imageViewShuffle.isEnabled) 1f else 0.24f

                // imageViewPlayPause is disabled on the last chapter, dimmed the same way.
                binding.extra.imageViewPlayPause.isEnabled = !state.lastChapter
                binding.extra.imageViewPlayPause.alpha = if (binding.extra.imageViewPlayPause.isEnabled) 1f else 0.24f
                // The play or pause icon goes on imageViewRepeat, following isPlaying.
                if (state.isPlaying) {
                    binding.extra.imageViewRepeat.setImageResource(R.drawable.i_pause)
                } else {
                    binding.extra.imageViewRepeat.setImageResource(R.drawable.i_play)
                }
                // A false showBottomView dismisses the chapter sheet if one was opened; the
                // reference is kept afterwards.
                if (!state.showBottomView) activeDialog?.dismiss()
                binding.menuOptions.speedButton.text = "${state.speed.toString().formatDecimal()}x"
                playbackSpeed = state.speed
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.timerState.collect { state ->
                sleepTimerValue = state.timerOption.minutes
                // Three cases: a set timer shows its label and tints the button; an unset timer
                // with no time left resets the tint and hides the label; an unset timer with time
                // left changes nothing.
                if (state.isSet) {
                    sleepTimerActive = state.untilFinishChapter
                    val sleepTimerLabel = binding.menuOptions.sleepTimerLabel
                    // A chapter-end timer shows the text from the progress collector, which may
                    // still be empty; a minute timer shows the view model's own countdown.
                    if (state.untilFinishChapter) {
                        sleepTimerLabel.contentDescription = formatTimeLabel(sleepTimerText)
                        sleepTimerLabel.text = sleepTimerText
                    } else {
                        sleepTimerLabel.contentDescription = formatTimeLabel(state.remainingTimeFormatted)
                        sleepTimerLabel.text = state.remainingTimeFormatted
                    }
                    sleepTimerLabel.show()
                    binding.menuOptions.backgroundTime.show()
                    binding.menuOptions.sleepTimerButton.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.color_player_inverse)
                    )
                    // Remaining text longer than five characters widens the time background to 56
                    // dp; nothing in this class narrows it again.
                    if (sleepTimerActive && sleepTimerText.length > 5) {
                        val layoutParams = binding.menuOptions.backgroundTime.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = 56.dpToPx()
                        binding.menuOptions.backgroundTime.layoutParams = layoutParams
                    }
                } else if (state.remainingTime <= 0) {
                    binding.menuOptions.sleepTimerButton.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.color_player)
                    )
                    sleepTimerActive = false
                    binding.menuOptions.sleepTimerLabel.hide()
                    binding.menuOptions.backgroundTime.hide()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.progressUiState.collect {
                // Updates with a zero or negative length are skipped, so nothing here changes
                // until the media length is known.
                if (it.length > 0) {
                    // Seek bar units are whole seconds, so a length of 125,400 ms gives a max of
                    // 125; max is only reassigned when that value changes.
                    if (binding.seekBar.max != (it.length / 1000).toInt()) {
                        binding.seekBar.max = (it.length / 1000).toInt()
                    }
                    binding.seekBar.secondaryProgress = (it.bufferProgress / 1000).toInt()
                    // Skipped while the user drags, so the thumb follows the finger; the released
                    // position is sent from onStopTrackingTouch.
                    if (!isUserSeeking) binding.seekBar.progress = (it.progress / 1000).toInt()

                    binding.currentTime.text = formatDate(requireContext(), it.progress, true)
                    binding.currentTime.contentDescription = formatDuration(it.progress)
                    binding.totalTime.text = formatDate(requireContext(), it.length, true)
                    binding.totalTime.contentDescription = formatDuration(it.length)
                    // Example: a length of 600,000 and a progress of 150,000 leave 450,000 ms. The
                    // text is stored for the timer collector and, while a chapter-end timer is
                    // active, written to its label at once.
                    sleepTimerText = formatDate(requireContext(), it.length - it.progress, true)
                    if (sleepTimerActive) {
                        binding.menuOptions.sleepTimerLabel.text = sleepTimerText
                    }
                    binding.statusText.text = "${getString(R.string.PLAYER_REMAINING_TIME)} $sleepTimerText"
                    // The spoken version runs the same remaining milliseconds through
                    // formatDuration.
                    binding.statusText.contentDescription = "${getString(R.string.PLAYER_REMAINING_TIME)} ${formatDuration(it.length - it.progress)}"

                    binding.seekBar.setDots(it.currentChapterBookmarks)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.bookmarksState.collect {
                bookmarksCount = it.bookmarks.size
            }
        }
        binding.menuOptions.bookmarksButton.setOnClickListener(this::onBookmarksClick)
        binding.cover.setOnClickListener(this::onCloseClick)
    }

    /**
     * Anchors the speed sheet at the horizontal centre and top edge of the tapped button in screen
     * coordinates, and passes the current speed.
     */
    private fun onSpeedClick(view: View) {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val x = loc[0] + view.width / 2
        val y = loc[1]
        SpeedBottomSheet.newInstance(playbackSpeed, x, y).show(parentFragmentManager, SpeedBottomSheet.getTag())
    }

    private fun onEditClick(view: View) {
        // The sheet gets the book title as shown and the root view's current height; the reference
        // is kept for the state collector, and updateChapterUI is called after show.
        activeDialog = ChaptersBottomSheet.Factory.newInstance(binding.bookTitleText.text.toString(), binding.root.height)
        activeDialog?.show(parentFragmentManager, ChaptersBottomSheet::class.java.simpleName)
        viewModel.updateChapterUI()
    }

    /**
     * Logs the event, then opens the options dialog anchored like the speed sheet, with the last
     * timer minutes.
     */
    private fun onSleepTimerClick(view: View) {
        analytics.trackEvent("EVENT_AUDIO_SLEEP_TIMER")
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val x = loc[0] + view.width / 2
        val y = loc[1]
        OptionsDialog.newInstance(sleepTimerValue, x, y).show(parentFragmentManager, OptionsDialog.tag)
    }

    /**
     * Logs the event, shows the add-bookmark sheet and then tells the view model it was opened.
     */
    private fun onBookmarksClick(view: View) {
        analytics.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO")
        AddBookmarkBottomSheet.newInstance().show(
            parentFragmentManager,
            AddBookmarkBottomSheet.getTag()
        )
        viewModel.onAddBookmarkDialogOpened()
    }

    /**
     * The cast requires the host to be a MediaPlayerActivity; it is told to treat this as a back
     * press before it is finished.
     */
    private fun onCloseClick(view: View) {
        (activity as MediaPlayerActivity).setBackPressed(true)
        requireActivity().finish()
    }
}
