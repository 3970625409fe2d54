/*
 * Shows the sleep-timer options in a sheet placed at a screen point and hands the choice to the
 * player's view model. newInstance stores the minutes in force and the anchor's x and y in the
 * arguments. onCreateView sets the anchor from them before the base sheet builds its view, and
 * onViewCreated fills and titles the list.
 */
package mediaplayer.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import es.velvitro.eleo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/**
 * The sleep timer's choices, in the ChaptersBottomSheet2 sheet anchored at the timer button: off,
 * a number of minutes, or the end of the chapter; the one in force is marked.
 */
class OptionsDialog : ChaptersBottomSheet2() {

    companion object {
        val tag: String = OptionsDialog::class.java.simpleName

        fun newInstance(selectedMinutes: Int, positionX: Int, positionY: Int): OptionsDialog =
            OptionsDialog().apply {
                arguments = Bundle().apply {
                    putInt("selected_minutes", selectedMinutes)
                    putInt("position_x", positionX)
                    putInt("position_y", positionY)
                }
            }
    }

    /**
     * Scoped to the activity, so this sheet works on the same MediaPlayerViewModel instance as the
     * hosting activity's other users of it.
     */
    private val viewModel: MediaPlayerViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setAnchorX(requireArguments().getInt("position_x"))
        setAnchorY(requireArguments().getInt("position_y"))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every SleepTimer value is listed in enum order. Any option other than DISABLED and
        // END_CHAPTER sets a timer of its minutes in milliseconds; for example, an option of 15
        // minutes gives 15 × 60,000 = 900,000 ms.
        setRecyclerAdapter(
            SleepTimerAdapter(
                SleepTimerAdapter.SleepTimer.values().toList(), requireContext(), requireArguments().getInt("selected_minutes")
            ) { option ->
                when (option) {
                    SleepTimerAdapter.SleepTimer.DISABLED -> viewModel.onTimerStop()
                    SleepTimerAdapter.SleepTimer.END_CHAPTER -> viewModel.onTimerSetUntilFinishChapter()
                    else -> viewModel.onTimerSet(option.minutes * 60_000L, option)
                }
                // The sheet closes after any choice, including turning the timer off.
                dismiss()
            }
        )
        setTitle(getString(R.string.PLAYER_SLEEP_TIMER_TITLE))
        super.onViewCreated(view, savedInstanceState)
    }
}
