/*
 * Shows a bottom sheet of user lists and turns the user's choices in it into calls on callback
 * fields that its creator sets. The lists arrive as a parcelable array in the fragment arguments
 * and are handed to a Koin-injected view model once the view exists. The view model's item-checked
 * and new-list events are observed for the life of the view and mapped to onItemChecked,
 * onItemUnchecked or onNewListClick. The order runs newInstance, then onCreate sets the theme,
 * onCreateView binds the view model, and onViewCreated configures the list, observers and data.
 * When shown, the sheet is forced fully open, and onDestroyView closes the scope and unbinds the
 * layout.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.Whitelabel
import app.databinding2.CustomBottomListsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import lists.UserListItem

/**
 * The callbacks are plain fields and are not kept in the arguments. After the fragment is
 * recreated they are null, so a sheet recreated by the system is dismissed instead of shown.
 */
class UserListsBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * The view model below is resolved from this scope, which is created on first access and
     * closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope() }
    private lateinit var binding: CustomBottomListsDialogBinding
    private val viewModel: CustomBottomListsDialogViewModel by inject()

    /**
     * This class invokes only the first three callbacks, with ids from UserListsDialogUi;
     * onItemAdded and onItemRemoved are never called here and are invoked by the owner.
     */
    var onItemChecked: ((Int) -> Unit)? = null
    var onItemUnchecked: ((Int, Int) -> Unit)? = null
    var onNewListClick: (() -> Unit)? = null
    var onItemAdded: ((Int, UserListItem) -> Unit)? = null
    var onItemRemoved: ((Int, UserListItem) -> Unit)? = null

    private fun bindObservers() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view rather than the
        // fragment.
        viewModel.viewState.observe(viewLifecycleOwner) { onViewStateChanged(it) }
        viewModel.onItemChecked.observe(viewLifecycleOwner) { onItemCheckedChanged(it) }
        viewModel.onClickCreateNewList.observe(viewLifecycleOwner) { onCreateNewListChanged(it) }
        binding.closeIcon.setOnClickListener { onCloseClicked(it) }

    }

    private fun onViewStateChanged(newState: CustomBottomListsDialogViewModel.ViewState) {
        // neither state changes the UI
        when (newState) {
            CustomBottomListsDialogViewModel.ViewState.Idle -> {

            }
            CustomBottomListsDialogViewModel.ViewState.Empty -> {

            }
        }
    }

    /**
     * Null content invokes nothing; isChecked picks the callback, and a missing itemId is passed
     * as -1.
     */
    private fun onItemCheckedChanged(event: Whitelabel<*>) {
        (event.getContentIfNotHandled() as UserListsDialogUi?)?.let { item ->
            if (item.isChecked) {
                onItemChecked?.invoke(item.listId)
            } else {
                onItemUnchecked?.invoke(item.listId, item.itemId ?: -1)
            }
        }
    }

    private fun onCreateNewListChanged(event: Whitelabel<*>) {
        val result = event.getContentIfNotHandled()
        // Comparing with true ignores null or any non-Boolean content.
        if (result == true) {
            onNewListClick?.invoke()
        }
    }

    private fun onCloseClicked(view: View?) {
        dialog?.dismiss()
    }

    private fun setupRecyclerView() {
        binding.listView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        // The close button appears only when the view model reports accessibility as active.
        binding.closeIcon.visibility = when (viewModel.isAccessibilityActive()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The !! throws if the dialog has no design_bottom_sheet view; STATE_EXPANDED opens the sheet
     * fully instead of at its collapsed height.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            .let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet as FrameLayout).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion runs in the show listener, after the sheet view has been attached to the
        // dialog.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which builds the dialog from the chosen theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding gets the view model and the view's lifecycle owner, so layout expressions
        // can read and observe the view model.
        binding = CustomBottomListsDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@UserListsBottomSheet.viewModel
            lifecycleOwner = this@UserListsBottomSheet.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        closeScope()
        // Because binding is lateinit, the check avoids an exception if inflation never happened.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindObservers()
        // The key matches newInstance; if the key is absent, nothing is loaded and the list stays
        // empty.
        requireArguments().getParcelableArrayList<UserListsDialogUi>("key_arg_options")?.let {
            viewModel.loadData(it)
        }
    }

    companion object {
        /**
         * The list goes into arguments under the key that onViewCreated reads back.
         */
        fun newInstance(list: ArrayList<UserListsDialogUi>): UserListsBottomSheet {
            return UserListsBottomSheet().apply {
                arguments = (Bundle().apply {
                    putParcelableArrayList("key_arg_options", list)
                })
            }
        }
    }
}
