/*
 * Shows covers passed in through arguments in a dialog and reports the chosen index. newInstance
 * stores the items and the preselected index in the arguments bundle; onCreateView binds the
 * Koin-scoped view model and subscribes to its events, and onViewCreated preselects the index and
 * hands the items to the view model. A change-cover event calls the listener with the list's first
 * selected record, and a cancel event dismisses the dialog. Tablets get a rounded dialog sized to
 * 80% of the screen, other devices a full-screen one.
 */
package app.lists.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogSelectCoverBinding
import events.Event
import app.prefs.isTablet
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class SelectCoverDialogFragment: DialogFragment(), KoinScopeComponent {

    private lateinit var rootView : View
    private lateinit var binding : DialogSelectCoverBinding
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again,
     * and change events then do nothing.
     */
    private var onCoverSelectedListener : ((idx : Int) -> (Unit))? = null

    companion object {
        private const val KEY_ARG_LIST = "key_arg_list"
        private const val KEY_ARG_SELECTED_IDX = "key_arg_selected_idx"

        fun newInstance(items: ArrayList<UserListItemUi>, selectedIdx : Int) = SelectCoverDialogFragment()
            .apply {
                val arguments = Bundle().apply {
                    putParcelableArrayList(
                        KEY_ARG_LIST, items
                    )
                    putInt(
                        KEY_ARG_SELECTED_IDX,
                        selectedIdx
                    )
                }
                this.arguments = arguments
            }
    }

    override val scope: Scope by lazy {
        createScope(this)
    }

    private val viewModel by inject<SelectCoverViewModel>()

    private fun observeViewModel(){
        // Both observers are bound to the view lifecycle, so they stop when the dialog's view is
        // destroyed.
        viewModel.cancelDialog.observe(viewLifecycleOwner,{onCancelDialog(it)})
        viewModel.changeCoverSelected.observe(viewLifecycleOwner,{onChangeCoverSelected(it)})
    }


    private fun onCancelDialog(event: Event<Boolean>) {
        dismiss()
    }
    private fun onChangeCoverSelected(event: Event<Boolean>) {
        // The event's payload is not read; the index comes from the first entry of the list's
        // current selection.
        onCoverSelectedListener?.invoke(binding.coversList.getSelectedRecords()[0])
    }

    override fun getTheme(): Int =
        if(requireActivity().isTablet()){
            R.style.AppTheme_Dialog
        } else {
            R.style.FullScreenDialog
        }

    fun setOnCoverSelectedListener(listener: ((idx: Int) -> (Unit))) {
        onCoverSelectedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogSelectCoverBinding.inflate(inflater, container, false)
            .apply {
                viewModel = this@SelectCoverDialogFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }

        rootView = binding.root

        binding.coversList.setFlexBox()

        // Tablets add the rounded background and switch the list with setListCovers; setFlexBox
        // above runs on every device.
        if(requireActivity().isTablet()){
            binding.coverContainer.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
            binding.coversList.setListCovers()
        }
        observeViewModel()

        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 only when there are no arguments at all; a bundle without the key gives
        // Bundle.getInt's default of 0.
        val selectedIdx = arguments?.getInt(KEY_ARG_SELECTED_IDX)?: -1
        // The preselection is set on the list before the view model receives the items.
        binding.coversList.setPreSelectableIndex(selectedIdx)

        val items = arguments?.getParcelableArrayList<UserListItemUi>(
            KEY_ARG_LIST)
        if (items != null) {
            viewModel.loadData(items,selectedIdx)
        }

        // On tablets the window is resized here; for example a 1600 by 2560 pixel screen gives a
        // 1280 by 2048 dialog, with toInt dropping any fraction.
        if(requireActivity().isTablet()){
            // Calculate 80% of the screen width and height
            val desiredWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val desiredHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()

            // Set the dialog size to cover 80% of the screen
            dialog?.window?.setLayout(desiredWidth, desiredHeight)
        }
    }
}
