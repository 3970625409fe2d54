/*
 * Hosts a chapter list under a header with a close button, as a positioned FullscreenDialog on
 * tablets or as a fully expanded bottom sheet on phones. The caller supplies the adapter, title
 * and anchor point. setRecyclerAdapter and setTitle use the binding, which exists only after
 * onCreateView. On tablets the anchor must be set before onViewCreated, because the position is
 * applied there.
 */
package mediaplayer.audio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.FullscreenDialog
import app.databinding2.ItemSelectedPlayerBinding
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import androidx.core.content.ContextCompat

open class ChaptersBottomSheet2 : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: ItemSelectedPlayerBinding

    /**
     * Anchor point in window pixels used by adjustPosition on tablets. If it is never set, the
     * dialog is placed relative to 0, 0.
     */
    private var anchorX = 0
    private var anchorY = 0

    // Centres the dialog horizontally on the anchor and places it above it
    private fun adjustPosition() {
        // Measuring with UNSPECIFIED gives the content's natural size before any layout pass.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = binding.root.measuredWidth
        // The extra 100 px lifts the dialog further above the anchor. Example: a height of 300 and
        // anchorY 900 give y = 900 − 400 = 500.
        val popupHeight = binding.root.measuredHeight + 100

        val params = dialog?.window?.attributes
        // With TOP|START gravity, x and y are offsets from the window's top-left corner. Example:
        // anchorX 600 and a width of 400 give x = 400.
        params?.gravity = Gravity.TOP or Gravity.START
        params?.x = (anchorX - popupWidth / 2)
        params?.y = (anchorY - popupHeight) // Align to bottom
        // The attributes must be assigned back to take effect; with no dialog or window, nothing
        // changes.
        dialog?.window?.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (AppUtils.isTablet()) {
            FullscreenDialog(requireContext(), theme)
        } else {
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                // The sheet view can only be found once the dialog is showing, so setup waits for
                // the show event.
                setOnShowListener { di ->
                    setupBottomSheet(this, di)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the theme passed to onCreateDialog
        // matches the device type.
        setStyle(
            STYLE_NORMAL,
            if (AppUtils.isTablet()) {
                R.style.AlertDialogPlayerTablet
            } else  {
                R.style.BottomSheetDialogTheme
            }
        )
        super.onCreate(savedInstanceState)
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bottomSheet =
            (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        // Forcing STATE_EXPANDED shows the whole list instead of stopping at the peek height.
        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.adapter = adapter
    }

    fun setAnchorX(x: Int) {
        anchorX = x
    }
    fun setAnchorY(y: Int) {
        anchorY = y
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemSelectedPlayerBinding.inflate(inflater, container, false)
        // The background drawable matches the dialog type chosen in onCreateDialog.
        binding.containerView.background = ContextCompat.getDrawable(
            requireContext(), if(AppUtils.isTablet()) R.drawable.background_dialog_tablet_player  else R.drawable.background_bottomsheet_player
        )
        binding.header.setOnClickCloseListener { dismiss() }
        return binding.root
    }

    fun setTitle(title: String) {
        binding.header.setTitleHeader(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the binding is inflated, and only on tablets, since bottom sheets keep their
        // own placement.
        if(AppUtils.isTablet()) {
            adjustPosition()
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
