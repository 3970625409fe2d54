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

import d.s_2

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

class OptionsBottomSheetDialogFragment : s_2(), e10.b_2 {

    private lateinit var binding: CustomBottomSheetDialogBinding
    private var optionSelectedListener: ((Option) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override val scope: n10.a_2 by lazy { e10.c_2.b(this) }

    // Resolved from this component's Koin scope
    private val viewModel: CustomBottomSheetDialogViewModel by lazy(r10.b_2.b()) {
        scope.f(CustomBottomSheetDialogViewModel::class, null, null)
    }

    override fun H6(): Int {
        // Tablets get the dialog theme; 0 leaves the theme to whatever the bottom-sheet setup in
        // Y4 chose.
        return if (requireActivity().isTablet) {
            R.style.AppTheme_Dialog
        } else {
            0
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title bar is removed so only the inflated sheet layout shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun Y4(savedInstanceState: Bundle?) {
        super.Y4(savedInstanceState)
        // Only phones switch to the bottom-sheet style; tablets keep the dialog theme returned by
        // H6.
        if (!requireActivity().isTablet) {
            P6(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The divider is always hidden in this sheet.
        binding.divider.visibility = View.GONE
        binding.lifecycleOwner = B4()
        binding.rootLayout.background = p1.a_2.e(requireActivity(), R.drawable.background_rounded)
        return binding.root
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    override fun f5() {
        W6()
        // binding is only set in onCreateView, so it may be uninitialised if the view was never
        // created.
        if (::binding.isInitialized) {
            binding.X()
        }
        super.f5()
    }

    fun setOptionSelectedListener(listener: ((Option) -> Unit)?) {
        optionSelectedListener = listener
    }

    /**
     * A cancel (back press or outside touch) reports through the same dismiss listener as the
     * close controls, so callers see one event for every way out.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.invoke()
    }

    override fun t5() {
        super.t5()
        // Width only applies on tablets; a phone bottom sheet keeps its default layout.
        if (N3()?.isTablet == true) {
            // Fixes the window width to the dimension for the requested Size and lets the height
            // follow the content.
            R3()?.getSerializable(KEY_ARG_SIZE)?.let {
                sizeDimensions[it]?.let { sizeRes ->
                    p4().getDimensionPixelSize(sizeRes).let { width ->
                        G6()?.window?.setLayout(
                            width, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set again here so LiveData bindings follow the current view lifecycle.
        binding.lifecycleOwner = B4()

        setupViews()
        bindListeners()

        // Without an options list no data is loaded; a missing title becomes an empty string.
        requireArguments().getParcelableArrayList<Option>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(
                it,
                requireArguments().getString(KEY_ARG_TITLE) ?: ""
            )
        }
    }

    private fun bindListeners() {
        viewModel.clickOptionSelected.observe(B4()) {
            onOptionSelected(it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.closeIcon.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun onOptionSelected(event: Whitelabel) {
        (event.getContentIfNotHandled() as Option?)?.let {
            optionSelectedListener?.invoke(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismissListener?.invoke()
        G6()?.dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismissListener?.invoke()
        G6()?.dismiss()
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(T3())
        }

        binding.closeButton.let {
            it.setUnderlinedText(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
        }
    }

    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    /**
     * Arguments go in a Bundle so they survive recreation; Size defaults to MEDIUM.
     */
    companion object {
        private const val KEY_ARG_OPTIONS = "key_arg_options"
        private const val KEY_ARG_TITLE = "key_arg_title"
        private const val KEY_ARG_SIZE = "key_arg_size"

        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            size: Size = Size.MEDIUM
        ): OptionsBottomSheetDialogFragment {
            return OptionsBottomSheetDialogFragment().apply {
                j6(Bundle().apply {
                    putParcelableArrayList(KEY_ARG_OPTIONS, options)
                    putString(KEY_ARG_TITLE, title)
                    putSerializable(KEY_ARG_SIZE, size)
                })
            }
        }
    }

    /**
     * Each Size maps to a width dimension, so a new Size needs an entry here or the width is left
     * unchanged.
     */
    private val sizeDimensions = mapOf(
        Size.SMALL to R.dimen.alert_small,
        Size.MEDIUM to R.dimen.alert_medium,
        Size.LARGE to R.dimen.alert_large
    )
}
