/*
 * Gives fragments shared toolbar handling, dialog and error helpers, and a refresh hook that the
 * lifecycle drives. The host is captured in onAttach only when the context implements
 * FragmentHost, and every host call is skipped while it is null, so posted work, messages and
 * progress requests are dropped without one. setTitleWithBack stores the title, back-button flag
 * and color, so reapplyTitle can restore the same toolbar when the fragment is unhidden. refresh
 * runs on every resume, on unhide when reloadOnShow is true, and from onStop on whichever
 * BaseFragment the BaseActivity reports as visible.
 */
package app.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import es.velvitro.eleo.R
import velvitro.reader.main.view.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import app.prefs.AppPreferences
import ui.dialogs.showDialog
import ui.dialogs.showResourceDialog

/**
 * Base for fragments that talk to a FragmentHost activity. When reloadOnShow is false, unhiding
 * the fragment neither restores the title nor calls refresh.
 */
open class BaseFragment @JvmOverloads constructor(private val reloadOnShow: Boolean = true) : ScopeFragment() {
    /**
     * Contract an activity implements to receive messages, posted work and progress-hide requests;
     * onAttach finds it by a type check on the context.
     */
    interface FragmentHost {
        fun showMessage(title: String?, message: String?)
        fun runOnUiThread(runnable: Runnable?)
        fun hideProgress()
    }

    private var showBackButton = false
    private var title: String? = null
    private var host: FragmentHost? = null
    /**
     * Starting toolbar color. Every setTitleWithBack call overwrites it, with null when no color
     * is passed, and reapplyTitle reuses whatever the last call left.
     */
    private var toolbarColorRes: Int? = R.color.color_02

    /**
     * Resolved through Koin on the first read of service, not at construction.
     */
    private val lazyService: AppPreferences by inject()
    protected val service: AppPreferences
        get() = lazyService

    protected fun hideHostProgress() {
        if (host != null) host!!.hideProgress()
    }

    protected fun resetMainActivity() {
        // The null check comes first because requireActivity throws when the fragment is detached;
        // activities other than MainActivity are left alone.
        if (activity == null) {
            return
        }
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).hideActionBarSubtitle()
        }
    }

    /**
     * Subclasses that override this without calling super no longer request an options menu on
     * each refresh.
     */
    open fun refresh() {
        setHasOptionsMenu(true)
    }

    protected fun reapplyTitle() {
        // A null title becomes an empty string because setTitleWithBack takes a non-null title.
        setTitleWithBack(if (title == null) "" else title!!, showBackButton, toolbarColorRes)
    }

    fun setMainToolbarVisible(visible: Boolean) {
        if (activity == null) {
            return
        }
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setMainToolbarVisible(visible)
        }
    }

    protected fun postToHost(runnable: Runnable) {
        if (host != null) host!!.runOnUiThread(runnable)
    }

    /**
     * color is a color resource id resolved through ContextCompat. The work runs through the host,
     * so nothing happens without one, and the activity check inside covers a detach before the
     * runnable runs.
     */
    fun setToolbarColor(color: Int) {
        postToHost(Runnable {
            if (activity == null) {
                return@Runnable
            }
            val actionBar = (activity as AppCompatActivity?)!!
                .supportActionBar
            actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), color)))
        })
    }

    /**
     * SRC_IN keeps each icon's shape but replaces its pixels with the color; items without an icon
     * are skipped.
     */
    protected fun tintMenu(menu: Menu, color: Int) {
        postToHost(Runnable {
            val size = menu.size()
            for (i in 0 until size) {
                val item = menu.getItem(i)
                item.icon?.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(requireContext(), color), BlendModeCompat.SRC_IN))
            }
        })
    }

    /**
     * Despite the name, this tints the navigation icon of a BaseActivity. Any other
     * activity type is ignored.
     */
    protected open fun setStatusBarColor(color: Int) {
        if (requireActivity() is BaseActivity)
            (requireActivity() as BaseActivity).tintNavigationIcon(color)
    }

    fun setTitle(title: String) {
        setTitleWithBack(title)
    }

    /**
     * The fields are stored before any view work so reapplyTitle replays exactly these arguments.
     * setTitle uses the defaults, which show a back button with no color. The fragment must be
     * attached to an AppCompatActivity, or the cast and requireActivity throw.
     */
    fun setTitleWithBack(title: String, showBackButton: Boolean = true, @ColorRes colorRes: Int? = null) {
        this.title = title
        this.showBackButton = showBackButton
        toolbarColorRes = colorRes
        val actionBar = (requireActivity() as AppCompatActivity?)!!
            .supportActionBar
        actionBar?.show()
        actionBar?.setDisplayShowTitleEnabled(true)
        if (showBackButton) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.i_arrow_back_header_24))
            // The color is applied only when it is given and the back button is shown; with
            // showBackButton false it is stored but not applied.
            if(colorRes != null){
                setStatusBarColor(colorRes)
            }
            actionBar?.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            actionBar?.setDisplayHomeAsUpEnabled(false)
            actionBar?.setHomeButtonEnabled(false)
        }
        requireActivity().setTitle(title)
    }

    fun showAlertDialog(title: Int, message: Int, positiveButtonText: Int, okEvent: (() -> Unit)?)
    {
        showResourceDialog(requireContext(), true, title, message, positiveButtonText, positiveAction = okEvent)
    }

    fun showConfirmDialog(title: Int, message: Int, positiveButtonText: Int, okEvent: () -> Unit, negativeButtonText: Int, cancelEvent: () -> Unit)
    {
        showResourceDialog(requireContext(), true, title, message, positiveButtonText, negativeButtonText, okEvent, cancelEvent)
    }

    fun showMessageDialog(title: Int, message: String, positiveButtonText: Int, okEvent: () -> Unit) {
        showDialog(requireContext(), true, "", message, requireContext().getString(positiveButtonText), positiveAction = okEvent)
    }

    fun showTitledConfirmDialog(title: String, message: String, positiveButtonText: Int, okEvent: () -> Unit, negativeButtonText: Int, cancelEvent: () -> Unit) {
        showDialog(
            requireContext(), true, title, message, requireContext().getString(positiveButtonText), getString(negativeButtonText),
            okEvent, cancelEvent
        )
    }

    /**
     * host stays null when the activity does not implement FragmentHost, and nothing here clears
     * it after detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentHost) {
            host = context
        }
    }

    /**
     * Resolves the string resource, then goes through the same error dialog as showError.
     */
    fun showErrorRes(@StringRes errorMessage: Int) {
        showError(getString(errorMessage))
    }

    protected fun showHostMessage(title: String, message: String) {
        if (host != null) host!!.showMessage(title, message)
    }

    protected fun showToast(@StringRes stringResId: Int, length: Int) {
        Toast.makeText(requireContext(), stringResId, length).show()
    }

    fun showError(errorMessage: String) {
        ui.dialogs.showError(requireContext(), errorMessage)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While hidden, the view and all its descendants are excluded from accessibility, so a
        // screen reader skips this fragment while it is hidden.
        if (view != null) {
            requireView().importantForAccessibility =
                if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        // Reapplying the title before refresh restores this fragment's toolbar, since another
        // fragment may have changed it while this one was hidden.
        if (!hidden && reloadOnShow) {
            reapplyTitle()
            refresh()
        }
    }

    protected fun showNoInternetDialog() {
        showResourceDialog(
            requireContext(), false, R.string.ALERT_TITLE_ERROR,
            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY
        )
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so refresh must be safe to run repeatedly.
        refresh()
    }

    /**
     * The activity check runs first because requireActivity throws once detached. The fragment
     * refreshed may be this one or another BaseFragment; hosts other than BaseActivity are
     * skipped.
     */
    override fun onStop() {
        super.onStop()
        if (activity == null) {
            return
        }
        if (activity is BaseActivity) {
            val activity = requireActivity() as BaseActivity?
            val fragment = activity?.getVisibleFragment()
            if (fragment != null && fragment is BaseFragment) {
                (fragment as BaseFragment).refresh()
            }
        }
    }
}
