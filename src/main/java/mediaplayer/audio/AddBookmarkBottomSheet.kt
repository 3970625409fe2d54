/*
 * Shows a sheet where the user types a bookmark name and hands it to the MediaPlayerViewModel
 * shared with the hosting activity. Tablets get a fullscreen dialog with the tablet theme and
 * background; phones get a bottom-sheet dialog opened half-expanded. Android calls onCreate
 * (style), onCreateDialog, onCreateView (binding and buttons), then onViewCreated (focus and
 * keyboard). binding is assigned in onCreateView and read by the later callbacks and click
 * handlers.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import features.FeatureFlags
import app.databinding2.AddBookmarkBinding
import app.prefs.hideKeyboard
import app.prefs.showKeyboard
import app.reader.storage.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.FullscreenDialog
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class AddBookmarkBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    companion object {
        private val TAG = AddBookmarkBottomSheet::class.java.name
        fun getTag() = TAG
        fun newInstance(): AddBookmarkBottomSheet = AddBookmarkBottomSheet()
    }

    /**
     * Koin scope for this fragment, created on first access rather than at construction.
     */
    override val scope: Scope by lazy { createScope() }

    private lateinit var binding: AddBookmarkBinding

    /**
     * The owner is the activity, so this is the same ViewModel instance the player screen uses,
     * and a saved bookmark reaches it directly.
     */
    private val viewModel: MediaPlayerViewModel by viewModel(ownerProducer = { requireActivity() })

    private val featureFlags: FeatureFlags by KoinJavaComponent.inject(FeatureFlags::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the chosen theme is in place when the dialog is built; the
        // same isTablet check also picks the dialog type and background below.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (AppUtils.isTablet()) R.style.AlertDialogPlayerTablet else R.style.BottomSheetDialogTheme
        )
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddBookmarkBinding.inflate(inflater, container, false)
        binding.container.background =
            ContextCompat.getDrawable(
                requireContext(),
                if (AppUtils.isTablet()) R.drawable.background_dialog_tablet_player else R.drawable.background_bottomsheet_player
            )

        // When the flag is off, the cancel button keeps whatever visibility the layout gives it
        // and gets no click handler.
        if (featureFlags.isEnabled()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setOnClickListener { this@AddBookmarkBottomSheet.dialog?.dismiss() }
        }
        binding.saveButton.setOnClickListener {
            val input = binding.input.text.toString()
            // Only an empty string is rejected, so whitespace-only text is still saved; on empty
            // input the sheet stays open and nothing is sent.
            if (input.isNotEmpty()) {
                viewModel.onBookmarkAdded(input)
                dialog?.dismiss()
                hideKeyboard()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is requested before showKeyboard so the keyboard opens for the input field.
        binding.input.requestFocus()
        showKeyboard()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (AppUtils.isTablet()) {
            return FullscreenDialog(requireContext(), theme).apply {
                // Adjust-pan makes the window slide up to keep the focused input visible rather
                // than resizing the fullscreen content.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        } else {
            return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                // The bottom-sheet view only exists once the dialog is shown, so its behavior is
                // configured in the show listener rather than here.
                setOnShowListener { dialog ->
                    val sheetDialog = dialog as BottomSheetDialog
                    val bottomSheet =
                        sheetDialog.findViewById<FrameLayout>(es.velvitro.eleo.R.id.design_bottom_sheet)
                    bottomSheet!!.apply {
                        val behavior = BottomSheetBehavior.from(this)
                        layoutParams = layoutParams
                        behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
                        // The sheet opens half-expanded instead of collapsed.
                        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
            }
        }
    }
}
