/*
 * Shows a main content area and, over it, a stack of record detail fragments kept in the child
 * back stack of a secondary container. Each show call builds a RecordFragment, tags it with its
 * class name plus the record id, and adds it to that container. The first one hides the main
 * content, and each later one hides the one below from accessibility. Back presses go down through
 * nested MainNavigationFragment layers, let the deepest fragment handle the press, pop stacks as
 * needed, and show the main content again once no secondary fragment remains. onCreateView must
 * run before any path that reaches setMainContentHidden, because mainBinding is only set there.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.databinding2.FragmentMainItemBinding
import navigation.BackHandler
import records.RecordSource

import es.velvitro.eleo.R

import velvitro.reader.main.view.MainNavigationFragment
import velvitro.reader.record.model.dao.Record
import velvitro.reader.record.view.RecordFragment
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

abstract class BaseSecondaryFragment :
    BaseFragment() {

    /**
     * Inflated on the first onCreateView and reused by later calls; setMainContentHidden reads its
     * centerContainer, so using it before onCreateView throws for an uninitialized lateinit.
     */
    private lateinit var mainBinding: FragmentMainItemBinding
    /**
     * Non-null after the first onCreateView, which stops the binding from being inflated again
     * when the view is recreated.
     */
    private var mainView: View? = null
    private var disconnectionView: View? = null

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every child back stack entry at once, so all
     * stacked secondary fragments close together. If the pop throws IllegalStateException, for
     * example after state is saved, the exception is swallowed and the main content is not
     * restored.
     */
    open fun closeSecondaryFragment(restoreMainContent: Boolean) {
        if (isAdded()) {
            try {
                childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                if (restoreMainContent) setMainContentHidden(false)
            } catch (e: IllegalStateException) {
            }
        }
    }


    /**
     * The child in the secondary container must also report isAdded() true; a fragment that is only
     * present does not count.
     */
    protected open fun hasSecondaryFragment(): Boolean {
        // The container is looked up twice; the !! is only reached after the first lookup returned
        // non-null.
        return isAdded() && childFragmentManager.findFragmentById(R.id.secondary_framelayout) != null && childFragmentManager.findFragmentById(
            R.id.secondary_framelayout
        )!!.isAdded()
    }

    /** Show a record (book) on secondary fragment implementation
     * @param recordId id of the record, also part of the fragment tag
     */
    open fun showRecordFragment(
        record: Record?,
        categoriesList: List<UserListItemUi>?,
        recordId: String,
        rhid: String,
        title: String,
        description: String,
        cover: String,
        isbn: String,
        fatherTitle: String,
        pageId: Int,
        registerView: RecordSource,
        isHoldOn: Boolean
    ) {
        // Both branches pass the same arguments except the list: a null or empty categoriesList
        // becomes a new empty ArrayList, and any other list is copied into an ArrayList.
        val recordFragment = if (categoriesList.isNullOrEmpty())
            RecordFragment.newRssInstance(
                arrayListOf<UserListItemUi>(),
                recordId,
                rhid,
                title,
                description,
                cover,
                isbn,
                registerView.value,
                fatherTitle,
                pageId,
                false,
                isHoldOn
            )
        else RecordFragment.newRssInstance(
            ArrayList(categoriesList),
            recordId,
            rhid,
            title,
            description,
            cover,
            isbn,
            registerView.value,
            fatherTitle,
            pageId,
            false,
            isHoldOn
        )
        // The tag also becomes the back stack entry name in showSecondaryFragment; for recordId
        // "42" it is the fragment class name followed by "42".
        showSecondaryFragment(recordFragment, recordFragment.javaClass.name + recordId)
    }

    /** Show a record (book) on secondary fragment implementation
     * @param recordId id of the record, also part of the fragment tag
     */

    open fun showRecordById(recordId: String, registerView: RecordSource, isReportableFormat: Boolean) {
        // Passes null for the record and puts isReportableFormat in the last position, where
        // showRecord passes false.
        val recordFragment = RecordFragment.newInstance(
            null,
            recordId,
            registerView.value, false,
            isReportableFormat
        )
        showSecondaryFragment(recordFragment, recordFragment.javaClass.name + recordId)
    }

    /**
     * Show a record (book) on secondary fragment implementation
     * @param record to show
     * */
    open fun showRecord(record: Record, registerView: RecordSource) {
        // The ebook flag is derived from the record's format, and the last flag is always false on
        // this path.
        val recordFragment = RecordFragment.newInstance(
            record,
            record.getRecordId(),
            registerView.value,
            record.getFormat().isEbook(),
            false
        )
        showSecondaryFragment(recordFragment, recordFragment.javaClass.name + record.getRecordId())
    }

    /**
     * The first secondary fragment hides the main content. Any later one leaves the current top
     * fragment visible, because add is used rather than replace, and only hides it from
     * accessibility through requireView. commitAllowingStateLoss avoids the exception after state
     * is saved. executePendingTransactions runs the add at once, so hasSecondaryFragment sees the
     * new fragment as soon as this returns.
     */
    protected open fun showSecondaryFragment(recordFragment: Fragment?, tagFragment: String?) {
        if (!hasSecondaryFragment()) {
            setMainContentHidden(true)
        } else {
            val actualSecondaryFragment = childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            actualSecondaryFragment!!.requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
            .add(R.id.secondary_framelayout, recordFragment!!, tagFragment)
            .addToBackStack(tagFragment).commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * getChildAt(0) is the view that onCreateView placed in centerContainer, so that view must
     * exist. Showing the content again also calls reapplyTitle.
     */
    protected open fun setMainContentHidden(hidden: Boolean) {
        mainBinding.centerContainer.getChildAt(0).importantForAccessibility =
            if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        mainBinding.centerContainer.setVisibility(if (hidden) View.GONE else View.VISIBLE)
        if (!hidden) reapplyTitle()
    }

    /**
     * Only hiding is forwarded: when the page becomes invisible and a secondary fragment is
     * present, that fragment also gets false. A true hint is not passed down here.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (!visible) {
            val fragment: Fragment? = if (hasSecondaryFragment()) {
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            } else {
                return
            }
            fragment!!.setUserVisibleHint(visible)
        }
    }

    /**
     * While a secondary fragment is present, every menu item goes to it and is reported as handled
     * whatever that fragment returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (hasSecondaryFragment()) {
            val fragment: Fragment = childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            fragment.onOptionsItemSelected(item)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * On later calls the cached binding is reused and its centerContainer is emptied and refilled,
     * so it holds exactly one child: the view from createDisconnectionView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mainView == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false)
            mainBinding.lifecycleOwner = this
            mainView = mainBinding.root
        }
        disconnectionView =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_disconnection, container, false)
        // The disconnection view of this call replaces the one an earlier call added.
        mainBinding.centerContainer.removeAllViews()
        mainBinding.centerContainer.addView(createDisconnectionView())
        return mainBinding.root
    }


    /**
     * Returns true only if some level consumed the press. The order is: the deepest fragment's own
     * BackHandler, then that fragment's child stack, then this fragment's secondary stack.
     */
    fun handleBackPressed(): Boolean {
        var handled = false
        if (hasSecondaryFragment()) {
            var secondaryFragment: Fragment = childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            var nestedSecondaryFragment: Fragment? = secondaryFragment
                .childFragmentManager
                .findFragmentById(R.id.secondary_framelayout)
            // Descends while the child in the secondary container is a MainNavigationFragment. If
            // A holds navigation fragment B and B holds D, which is not one, the loop stops with
            // secondaryFragment set to B. If A's child is not a navigation fragment, A itself is
            // used.
            while (nestedSecondaryFragment is MainNavigationFragment) {
                secondaryFragment = nestedSecondaryFragment
                nestedSecondaryFragment = secondaryFragment
                    .childFragmentManager
                    .findFragmentById(R.id.secondary_framelayout)
            }
            handled = if (secondaryFragment is BackHandler) {
                secondaryFragment.handleBackPressed()
            } else {
                false
            }
            if (!handled) {
                // Counts the fragments attached to that fragment rather than its back stack
                // entries; with one or none, its own stack is not popped.
                if (secondaryFragment.childFragmentManager.fragments.size > 1) {
                    handled = secondaryFragment.childFragmentManager.popBackStackImmediate()
                }
                if (!handled) {
                    // Falls back to popping the top entry of this fragment's own secondary stack.
                    handled = childFragmentManager.popBackStackImmediate()
                    val remainingSecondaryFragment: Fragment? =
                        childFragmentManager.findFragmentById(R.id.secondary_framelayout)
                    // After the pop, a remaining secondary fragment is told it is visible again and
                    // exposed to accessibility; if none remains, the main content is shown again.
                    if (remainingSecondaryFragment != null && remainingSecondaryFragment.isAdded()) {
                        remainingSecondaryFragment.view?.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                        remainingSecondaryFragment.setUserVisibleHint(true)
                    } else {
                        setMainContentHidden(false)
                    }
                }
            }
        } else {
            // With no secondary fragment the result is false, but the main content is still
            // synced: hidden while the child back stack has entries and shown when it is empty.
            val hasSubFragment = childFragmentManager.backStackEntryCount > 0
            setMainContentHidden(hasSubFragment)
        }
        return handled
    }

    /**
     * Fragment special implementation can create the disconnection widget
     */
    protected abstract fun createDisconnectionView(): View?
}
