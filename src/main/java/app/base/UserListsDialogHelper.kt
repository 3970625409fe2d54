/*
 * Runs the add-to-list flow for one record, using a view model resolved from this helper's Koin
 * scope. start observes the view model's state on the given lifecycle owner and requests list
 * options for recordId. A ShowListOptions state copies the options into listItems and shows a new
 * UserListsBottomSheet. Its callbacks log analytics and call the view model to add or delete the
 * record. ListItemAdded and ListItemRemoved states are routed back into the latest sheet's
 * onItemAdded and onItemRemoved callbacks, which show a toast, notify MainActivity when it hosts
 * the sheet, and dismiss it.
 */
package app.base

import analytics.AnalyticsTracker
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import es.velvitro.eleo.R
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class UserListsDialogHelper(
    owner: LifecycleOwner,
    private val manager: FragmentManager,
    val recordId: String?,
    val coverUrl: String
) : KoinScopeComponent {

    private var lifecycleOwner: LifecycleOwner = owner
    /**
     * This holds a copy of the last options received; showBottomSheet does nothing while it is
     * null.
     */
    private var listItems: ArrayList<UserListsDialogUi>? = null
    /**
     * This is the most recently shown sheet, and add and remove results are sent to its callbacks.
     */
    private var bottomSheet: UserListsBottomSheet? = null
    override val scope: Scope by lazy { createScope() }
    private val viewModel: UserListsDialogViewModel by inject()

    private fun observeViewState() = viewModel.viewState.observe(lifecycleOwner) {
        when (it) {
            is UserListsDialogViewModel.ViewState.ShowListOptions -> {
                // A null list shows nothing; otherwise the items are copied into a fresh ArrayList
                // before showing.
                it.listItems?.let { list ->
                    this.listItems = arrayListOf()
                    this.listItems?.addAll(list)
                    showBottomSheet()
                }
            }
            // these states need no UI change here
            UserListsDialogViewModel.ViewState.AddedOnList -> {}
            UserListsDialogViewModel.ViewState.RemovedFromList -> {}
            is UserListsDialogViewModel.ViewState.ListItemRemoved -> bottomSheet?.onItemRemoved?.invoke(
                it.position,
                it.userListItem
            )
            is UserListsDialogViewModel.ViewState.ListItemAdded -> bottomSheet?.onItemAdded?.invoke(it.position, it.userListItem)
        }
    }

    /**
     * The observer is registered before loadData requests the options for recordId.
     */
    fun start() {
        observeViewState()
        viewModel.loadData(recordId)
    }

    fun showBottomSheet() {
        listItems?.let { list ->
            val analytics: AnalyticsTracker by inject()
            bottomSheet = UserListsBottomSheet.newInstance(list)
            bottomSheet?.let { sheet ->
                sheet.onItemChecked = { position ->
                    recordId?.let {
                        analytics.trackEvent("EVENT_ADD_TO_LIST")
                        viewModel.addRecordFromList(it, position)
                    }
                }
                // The ids are passed to deleteRecordFromList in reverse order, item first; itemId
                // may be -1 when the sheet had none.
                sheet.onItemUnchecked = { listId, itemId ->
                    recordId?.let {
                        analytics.trackEvent("EVENT_REMOVE_FROM_LIST")
                        viewModel.deleteRecordFromList(itemId, listId)
                    }
                }

                // This opens EditUserListActivity for result with request code 3020 and a slide-in
                // transition, then dismisses the sheet.
                sheet.onNewListClick = {
                    analytics.trackEvent("EVENT_NEW_LIST")
                    bottomSheet?.activity?.let { activity ->
                        activity.startActivityForResult(
                            EditUserListActivity.createIntent(activity, recordId, coverUrl),
                            3020
                        )
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                    bottomSheet?.dismiss()

                }

                // Acts only while the sheet still has a context; dismissAllowingStateLoss lets
                // dismissal proceed even after state has been saved.
                sheet.onItemAdded = { position, item ->
                    bottomSheet?.context?.let {
                        Toast.makeText(bottomSheet?.requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_SHORT).show()
                        if (bottomSheet?.activity is MainActivity) {
                            (bottomSheet?.activity as MainActivity).onItemAddedToList(position, item)
                        }
                        bottomSheet?.dismissAllowingStateLoss()
                    }
                }

                // This mirrors onItemAdded, using the remove toast and onItemRemovedFromList.
                sheet.onItemRemoved = { position, item ->
                    bottomSheet?.context?.let {
                        Toast.makeText(bottomSheet?.requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_SHORT).show()
                        if (bottomSheet?.activity is MainActivity) {
                            (bottomSheet?.activity as MainActivity).onItemRemovedFromList(position, item)
                        }
                        bottomSheet?.dismissAllowingStateLoss()
                    }
                }

                // The sheet is added under its class name as tag; commitAllowingStateLoss commits
                // even after the manager's state has been saved.
                manager.beginTransaction().apply {
                    add(sheet, sheet::class.java.name)
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
