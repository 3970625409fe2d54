/*
 * Shows a list of Option items in a dialog: a bottom sheet on phones, and on tablets a dialog
 * whose width comes from the Size argument. newInstance packs options, title and size into
 * arguments. onViewCreated hands the options and title to a view model taken from this fragment's
 * Koin scope, and picks come back through that view model's clickOptionSelected event to the
 * option listener. Cancelling and both close controls call the dismiss listener, and the close
 * controls also dismiss the dialog. Listeners are held in plain fields, so the caller must set
 * them on each instance.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.Whitelabel
import app.databinding2.CustomBottomSheetDialogBinding
import app.prefs.isTablet
import app.prefs.setUnderlinedText

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

open class OptionsBottomSheetDialogFragment : AppCompatDialogFragment(), AndroidScopeComponent {

    private lateinit var binding: CustomBottomSheetDialogBinding
    /**
     * Called with each picked option. While it is null, picks are dropped.
     */
    private var optionSelectedListener: ((Option) -> Unit)? = null
    /**
     * Called on cancel and from the close button and close icon, before the dialog is dismissed.
     */
    private var dismissListener: (() -> Unit)? = null

    override val scope: Scope by lazy { createFragmentScope() }

    // Resolved from this component's Koin scope
    private val viewModel: CustomBottomSheetDialogViewModel by lazy(KoinPlatformTools.defaultLazyMode()) {
        scope.get(CustomBottomSheetDialogViewModel::class, null, null)
    }

    override fun getTheme(): Int {
        // Tablets get the dialog theme; otherwise the theme stored by the bottom-sheet setup in
        // Y4 is returned.
        return if (requireActivity().isTablet()) {
            R.style.AppTheme_Dialog
        } else {
            super.getTheme()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * On phones, setStyle here stores the bottom sheet theme that getTheme later returns. On
     * tablets no style is set, and getTheme returns the dialog theme instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!requireActivity().isTablet()) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.divider.visibility = View.GONE
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rootLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        return binding.root
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    override fun onDestroyView() {
        // The Koin scope that holds the view model is closed first.
        scope.close()
        // Guards the case where onCreateView never inflated the binding.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    fun setOptionSelectedListener(listener: ((Option) -> Unit)?) {
        optionSelectedListener = listener
    }

    /**
     * Covers back presses and taps outside the dialog, which dismiss it without going through the
     * close controls.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.invoke()
    }

    /**
     * Only on tablets is the width set on each resume, from the size argument. For example, LARGE
     * maps to the pixel size of R.dimen.alert_large, and the height wraps the content. A missing
     * size argument leaves the window layout unchanged.
     */
    override fun onResume() {
        super.onResume()
        if (activity?.isTablet() == true) {
            arguments?.getSerializable(KEY_ARG_SIZE)?.let {
                sizeDimensions[it]?.let { sizeRes ->
                    resources.getDimensionPixelSize(sizeRes).let { width ->
                        dialog?.window?.setLayout(
                            width, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        setupViews()
        bindListeners()

        // Without an options list in the arguments, loadData is never called. A missing title is
        // passed as an empty string.
        requireArguments().getParcelableArrayList<Option>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(
                it,
                requireArguments().getString(KEY_ARG_TITLE) ?: ""
            )
        }
    }

    private fun bindListeners() {
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) {
            onOptionSelected(it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.closeIcon.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun onOptionSelected(event: Whitelabel<Option>) {
        (event.getContentIfNotHandled() as Option?)?.let {
            optionSelectedListener?.invoke(it)
        }
    }

    /**
     * Notifies the listener before dismissing; the safe call skips the dismiss when no dialog
     * exists.
     */
    private fun onCloseClicked(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        binding.closeButton.let {
            it.setUnderlinedText(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
        }
    }

    /**
     * Picks the tablet dialog width through sizeDimensions; on phones it has no effect.
     */
    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    companion object {
        private const val KEY_ARG_OPTIONS = "key_arg_options"
        private const val KEY_ARG_TITLE = "key_arg_title"
        private const val KEY_ARG_SIZE = "key_arg_size"

        /**
         * Defaults to an empty title and MEDIUM width.
         */
        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            size: Size = Size.MEDIUM
        ): OptionsBottomSheetDialogFragment {
            return OptionsBottomSheetDialogFragment().apply {
                arguments = argumentsOf(options, title, size)
            }
        }

        /**
         * These keys must match the ones read in onViewCreated and onResume; the size is stored as
         * Serializable, which an enum supports.
         */
        internal fun argumentsOf(options: ArrayList<Option>, title: String, size: Size): Bundle =
            Bundle().apply {
                putParcelableArrayList(KEY_ARG_OPTIONS, options)
                putString(KEY_ARG_TITLE, title)
                putSerializable(KEY_ARG_SIZE, size)
            }
    }

    /**
     * An instance property set at construction, so it exists before onResume reads it.
     */
    private val sizeDimensions = mapOf(
        Size.SMALL to R.dimen.alert_small,
        Size.MEDIUM to R.dimen.alert_medium,
        Size.LARGE to R.dimen.alert_large
    )
}
