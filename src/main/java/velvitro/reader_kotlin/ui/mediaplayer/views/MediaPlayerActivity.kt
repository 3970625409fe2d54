/*
 * Hosts a single audio or video player fragment, chosen by the IS_AUDIO extra of the launching
 * intent. It also reacts to MediaPlayerViewModel state: it keeps the screen awake for video, shows
 * a non-cancelable error dialog whose Accept closes the activity, or finishes when state.stop is
 * set. openAudioPlayer and openVideoPlayer copy the companion's extra keys into each fragment's
 * newInstance arguments. onBackPressed sets backPressed, and onDestroy uses it to decide whether
 * viewModel.onDestroy() runs. Screenshots are blocked with FLAG_SECURE unless the hasCaptureScreen
 * resource is true.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import es.velvitro.eleo.R
import errors.ErrorType
import mediaplayer.audio.AudioPlayerFragment
import mediaplayer.audio.VideoPlayerFragment
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dialogs.showDialog
import utils.isArcDevice

class MediaPlayerActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys that the launcher must use. IS_AUDIO picks the fragment, and
         * IS_QUANEREL reaches only the audio player.
         */
        const val RECORD_ID = "record_id"
        const val RECORD_AUTHOR = "author"
        const val RECORD_TITLE = "title"
        const val IS_OCS = "is_ocs"
        const val RECORD_COVER = "cover"
        const val CHAPTER_NUM = "chapter"
        const val LENGTH_MEDIA = "length_media"
        const val PROGRESS = "progress"
        const val NUBEPLAYER_ID = "nubeplayerId"
        const val IS_AUDIO = "is_audio"
        const val CHECKOUT_ID = "checkout_id"
        const val LAST_USED_DATE = "last_used_date"
        const val IS_QUANEREL = "is_quanerel"
    }

    private val viewModel: MediaPlayerViewModel by viewModel()
    /**
     * Stays false unless set. When it is true at onDestroy, viewModel.onDestroy() is skipped.
     */
    private var backPressed = false

    fun setBackPressed(isBackPressed: Boolean) {
        backPressed = isBackPressed
    }

    private fun openAudioPlayer(bundle: Bundle) {
        // A missing record id becomes "". The other strings use getString's default, which also
        // gives "" when the key is absent.
        val recordId = bundle.getString(RECORD_ID) ?: ""
        val title = bundle.getString(RECORD_TITLE, "")
        val author = bundle.getString(RECORD_AUTHOR, "")
        val cover = bundle.getString(RECORD_COVER, "")
        val nubePlayerId = bundle.getString(NUBEPLAYER_ID, "")

        showFragment(
            AudioPlayerFragment.newInstance(
                recordId = recordId,
                author = author,
                title = title,
                cover = cover,
                nubeplayerId = nubePlayerId,
                ocs = bundle.getBoolean(IS_OCS),
                duration = bundle.getLong(LENGTH_MEDIA),
                chapter = bundle.getInt(CHAPTER_NUM, 0),
                position = bundle.getLong(PROGRESS),
                checkoutId = bundle.getInt(CHECKOUT_ID),
                lastUsedDate = bundle.getLong(LAST_USED_DATE),
                quanerel = bundle.getBoolean(IS_QUANEREL)
            )
        )
    }

    private fun openVideoPlayer(bundle: Bundle) {
        // Video unlocks rotation to all sensor orientations, except when isArcDevice reports true.
        if (!isArcDevice(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        val recordId = bundle.getString(RECORD_ID) ?: ""
        val title = bundle.getString(RECORD_TITLE, "")
        val author = bundle.getString(RECORD_AUTHOR, "")
        val cover = bundle.getString(RECORD_COVER, "")
        val nubePlayerId = bundle.getString(NUBEPLAYER_ID, "")

        showFragment(
            VideoPlayerFragment.newInstance(
                recordId = recordId,
                author = author,
                title = title,
                cover = cover,
                nubeplayerId = nubePlayerId,
                ocs = bundle.getBoolean(IS_OCS),
                length = bundle.getLong(LENGTH_MEDIA),
                chapter = bundle.getInt(CHAPTER_NUM, 0),
                progress = bundle.getLong(PROGRESS),
                checkoutId = bundle.getInt(CHECKOUT_ID),
                lastUsedDate = bundle.getLong(LAST_USED_DATE)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps window contents out of screenshots and recordings.
        if (!resources.getBoolean(R.bool.hasCaptureScreen)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(R.layout.activity_media_player)
        // After a recreation, the fragment manager restores the fragment that was already added.
        // Adding it again here would stack a second player.
        if (savedInstanceState == null) {
            // Without extras, no player fragment is added.
            intent.extras?.let {
                if (it.getBoolean(IS_AUDIO)) {
                    openAudioPlayer(it)
                } else {
                    openVideoPlayer(it)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                if (!state.isAudio) {
                    keepScreenOn()
                }

                if (state.internetError){
                    // For example, ERROR_NO_WIFI shows the Wi-Fi-lost text. Any other or null type
                    // falls back to the generic error.
                    val errorMessage = when(state.errorType){
                        ErrorType.ERROR_NO_INTERNET -> getString(R.string.ERROR_INTERNET_LOST)
                        ErrorType.ERROR_NO_WIFI -> getString(R.string.ERROR_WIFI_LOST)
                        else -> getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    }
                    showDialog(
                        context      = this@MediaPlayerActivity,
                        cancelable   = false,
                        title        = getString(R.string.ALERT_TITLE_ERROR),
                        message      = errorMessage,
                        positiveButtonText = getString(R.string.REUSABLE_KEY_ACCEPT),
                        negativeButtonText = null,
                        positiveAction = { finish() }
                    )
                    // This is called as soon as showDialog returns, not when the user taps Accept.
                    viewModel.confirmErrorShown()
                }else if (state.stop) {
                    finish()
                }
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun releaseScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // During a configuration change, the keep-screen-on flag stays set for the recreated
        // window.
        if (!isChangingConfigurations) {
            releaseScreenOn()
        }
        if (!backPressed) {
            viewModel.onDestroy()
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The flag is set before super, because super may finish the activity, which leads to
        // onDestroy reading it.
        setBackPressed(true)
        super.onBackPressed()
    }
}
