/*
 * Presents the playback-speed list using the parent sheet's recycler, title and anchor setters.
 * newInstance stores the current speed and an anchor position in the arguments; onCreateView reads
 * them to build a SpeedAdapter and set the anchor; onViewCreated attaches the adapter and title.
 * Choosing a row sends the new rate to the activity-scoped MediaPlayerViewModel and closes the
 * sheet.
 */
package mediaplayer.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpeedBottomSheet : ChaptersBottomSheet2() {

    companion object {
        private val TAG = SpeedBottomSheet::class.java.simpleName
        fun getTag() = TAG
        /**
         * selectedSpeed is the currently active speed, used to mark the checked row. positionX and
         * positionY become the anchor.
         */
        fun newInstance(selectedSpeed: Float, positionX: Int, positionY: Int): SpeedBottomSheet =
            SpeedBottomSheet().apply {
                // Keys are read back with the same names in onCreateView; "speed_options" holds
                // the single current speed, not a list.
                arguments = Bundle().apply {
                    putFloat("speed_options", selectedSpeed)
                    putInt("position_x", positionX)
                    putInt("position_y", positionY)
                }
            }
    }

    private val viewModel: MediaPlayerViewModel by viewModel(ownerProducer = { requireActivity() })

    private lateinit var adapter: SpeedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = this.arguments
        // Without arguments, adapter is never assigned and reading it in onViewCreated throws, so
        // instances must come from newInstance.
        if (arguments != null) {
            // Every defined speed is offered, in enum order from slowest to fastest.
            val speedOptions = SpeedAdapter.PlaybackSpeed.values().toList()
            adapter = SpeedAdapter(speedOptions, requireContext(), arguments.getFloat("speed_options")
            ) {
                // Only the float rate is passed to the ViewModel, and the sheet closes after one
                // choice.
                viewModel.onSpeedRateTouched(it.speed)
                dismiss()
            }
            setAnchorX(arguments.getInt("position_x"))
            setAnchorY(arguments.getInt("position_y"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapter and title are set before super.onViewCreated runs.
        setRecyclerAdapter(adapter)
        setTitle(requireContext().getString(es.velvitro.eleo.R.string.PLAYER_SPEED_SLEEP_TIMER))
        super.onViewCreated(view, savedInstanceState)
    }

}
