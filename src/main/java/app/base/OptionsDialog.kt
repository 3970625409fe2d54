/*
 * Shows a list of Option items, passed in the fragment arguments, as an expanded bottom sheet on
 * phones or as a centered fixed-width dialog on tablets, and reports the chosen option or a
 * dismissal to callbacks the caller sets. newInstance stores options and title in a Bundle, and
 * onViewCreated reads them back and hands them to a view model resolved from a Koin scope that
 * this fragment owns and closes in onDestroyView. The inflated layout binds to that view model,
 * and picks come back as events through clickOptionSelected. The close button, the close icon and
 * a system cancel all call onCancelCallback.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.Whitelabel
import app.databinding2.CustomBottomSheetDialogBinding
import app.prefs.setUnderlinedText

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

import app.reader.storage.AppUtils

class OptionsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * Created on first access, which is when viewModel is first read in onCreateView, and closed
     * again in onDestroyView.
     */
    override val scope: Scope by lazy {
        createScope()
    }

    private lateinit var binding: CustomBottomSheetDialogBinding

    /**
     * Resolved from this fragment's own scope, so the instance is tied to that scope's lifetime.
     */
    private val viewModel: CustomBottomSheetDialogViewModel by lazy {
        scope.get<CustomBottomSheetDialogViewModel>()
    }

    /**
     * Converted once, when the fragment is constructed, from the dp-style constants in the
     * companion.
     */
    private val maxWidthPx = AppUtils.toScreenPixels(WIDTH_DIALOG_MAX)
    private val marginPx = AppUtils.toScreenPixels(DESIRED_MARGIN)

    /**
     * Kept only in fields, not in the arguments Bundle, so an instance the system recreates starts
     * with both callbacks null until they are set again.
     */
    private var onCancelCallback: (() -> Unit)? = null
    private var onOptionSelected: ((Option) -> Unit)? = null

    companion object FACTORY {
        private const val KEY_ARG_OPTIONS = "key_arg_options"
        private const val KEY_ARG_TITLE = "key_arg_title"
        private const val WIDTH_DIALOG_MAX = 320
        private const val DESIRED_MARGIN = 16

        fun newInstance(options: ArrayList<Option>, title: String = ""): OptionsDialog =
            OptionsDialog().apply {
                val args = Bundle()
                args.putParcelableArrayList(KEY_ARG_OPTIONS, options)
                args.putString(KEY_ARG_TITLE, title)
                arguments = args
            }
    }

    /**
     * The result is the maximum width unless that would leave less than the margin on each side.
     * For example, with maxWidthPx 960, marginPx 48 and a 1000 px screen, the available width is
     * 904, which is below 960, so 904 is returned.
     */
    private fun calculateDialogWidth(): Int {
        val screenWidthPx = resources.displayMetrics.widthPixels
        return if (maxWidthPx < screenWidthPx - (marginPx * 2)) {
            maxWidthPx
        } else {
            screenWidthPx - (marginPx * 2)
        }
    }

    private fun bindClickListeners() {
        // A null from getContentIfNotHandled is skipped, so no listener call happens then; picking
        // an option does not dismiss the dialog.
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) { onOptionClicked(it) }
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.closeIcon.setOnClickListener(::onConfirmClicked)
    }

    private fun onOptionClicked(event: Whitelabel<Option>) {
        event.getContentIfNotHandled()?.let { option ->
            onOptionSelected?.invoke(option)
        }
    }

    /**
     * Calls dismiss rather than cancel, so onCancel does not also run and the callback fires once.
     */
    private fun onCloseClicked(view: View) {
        onCancelCallback?.invoke()
        dialog?.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        onCancelCallback?.invoke()
        dialog?.dismiss()
    }

    private fun setupViews() {
        binding.run {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            closeButton.setUnderlinedText(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
        }
    }

    // El dialog se fuerza a expandido para que muestre todo su contenido
    private fun expandBottomSheet(di: DialogInterface) {
        // The cast holds because this listener is installed only in the phone branch of
        // onCreateDialog, where super returns a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val parentDialogView: FrameLayout? = bottomSheetDialog
            .findViewById(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(parentDialogView!!).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets get a plain AppCompatDialog with the theme chosen in onCreate; phones get the
        // BottomSheetDialog from super.
        return if (AppUtils.isTablet()) {
            AppCompatDialog(requireContext(), theme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        } else {
            super.onCreateDialog(savedInstanceState)
                .also { dialog ->
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    // Runs on show, once the sheet container is part of the dialog's views.
                    bottomSheetDialog.setOnShowListener {
                        expandBottomSheet(it)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme, so that both dialog kinds pick
        // up the right style.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (AppUtils.isTablet()) {
                R.style.BaseAlertDialog
            } else {
                R.style.BottomSheetDialogTheme
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@OptionsDialog.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        if (AppUtils.isTablet()) {
            // The dialog already exists here, since a DialogFragment creates it before
            // onCreateView.
            dialog!!.window!!.setGravity(Gravity.CENTER)
        }
        // Evita que se vea el fondo al redondear las esquinas del layout.
        binding.rootLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)

        return binding.root
    }

    override fun onDestroyView() {
        closeScope()
        // Unbinds only if onCreateView got as far as assigning binding.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        if (AppUtils.isTablet()) {
            // Set in onStart, once the dialog window is in use: the width comes from
            // calculateDialogWidth and the height wraps the content.
            dialog?.window?.setLayout(
                calculateDialogWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        bindClickListeners()

        // Without an options argument nothing is loaded; a missing title becomes an empty string.
        requireArguments().getParcelableArrayList<Option>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(it, requireArguments().getString(KEY_ARG_TITLE) ?: "")
        }
    }

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    fun setOnOptionSelectedListener(listener: ((Option) -> Unit)?) {
        onOptionSelected = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        // Covers back presses and outside touches, where the system itself dismisses the dialog.
        onCancelCallback?.invoke()
    }
}
