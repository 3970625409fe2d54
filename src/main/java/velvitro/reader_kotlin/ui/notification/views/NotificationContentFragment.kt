/*
 * Shows the details of one notification. It reads the notification from the fragment arguments in
 * onAttach, then draws its title, its linked message and its date once the view exists. The
 * toolbar's delete item opens a confirmation dialog, and confirming it asks the view model to
 * delete the notification. The view model's viewState is collected into updateUI, which either
 * runs the onDeleted callback and leaves the screen or shows an error. Instances should come from
 * newInstance, because onAttach calls requireArguments, which throws if no arguments were set.
 */
package velvitro.reader_kotlin.ui.notification.views

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding2.NotificationContentBinding
import es.velvitro.eleo.R
import extensions.hide
import extensions.isTablet
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

open class NotificationContentFragment : BaseFragment() {

    val eventTracker: AnalyticsTracker by inject()
    private val viewModel by viewModel<NotificationContentViewModel>()

    private var notification: UiNotification? = null

    private var onDeleted: (() -> Unit)? = null

    private lateinit var binding: NotificationContentBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Android 13 (API 33) added the typed getParcelable overload, so older releases fall back
        // to the deprecated untyped call, which is suppressed.
        notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(BUNDLER_NOTIFICATION, UiNotification::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<UiNotification>(BUNDLER_NOTIFICATION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationContentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        with(binding.contentBinding.textContent) {
            // On tablets the title is blanked and no navigation icon is set. On phones the title
            // and a back arrow are shown, and the arrow triggers the activity's back press.
            if (AppUtils.isTablet()) {
                toolbar.title = ""
            } else {
                toolbar.title = getString(R.string.NOTIFICATION_DETAIL_TITLE)
                toolbar.setNavigationIcon(R.drawable.i_arrow_back_header_24)
                toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            }
        }
        setupMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This local shadows the field, so the lines below use the nested content binding rather
        // than the root binding.
        val binding = binding.contentBinding
        super.onViewCreated(view, savedInstanceState)

        binding.secondText.text = HtmlCompat.fromHtml(notification?.title.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.firstText.setLinkifiedHtml(notification?.message.toString())
        binding.chapterText.text = AppUtils.getDateFormatter().format(notification?.date)
        // launchWhenStarted pauses collection while the view is below STARTED. Because it is tied
        // to the view lifecycle, collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        // This runs on every view creation, so a recreated view logs the open event again.
        eventTracker.trackEvent("EVENT_OPEN_NOTIFICATION_WITHIN_SECTION")
    }

    // Swaps a URL span for a clickable span that opens the link with an external app
    private fun replaceUrlSpan(ssb: SpannableStringBuilder, span: URLSpan) {
        // The range and flags are read before removeSpan, because they can no longer be looked up
        // once the span is removed.
        val start = ssb.getSpanStart(span)
        val end = ssb.getSpanEnd(span)
        val flags = ssb.getSpanFlags(span)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val uri = Uri.parse(span.url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }, start, end, flags)
        // Removing the original URLSpan leaves only the new span to handle taps on that range.
        ssb.removeSpan(span)
    }

    private fun TextView.setLinkifiedHtml(html: String) {
        val htmlText: CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val sp = SpannableStringBuilder(htmlText)
        // getSpans returns an array before the loop starts, so spans added by replaceUrlSpan are
        // not visited again.
        sp.getSpans(0, htmlText.length, URLSpan::class.java).forEach {
            replaceUrlSpan(sp, it)
        }
        text = sp
        // Without LinkMovementMethod, taps never reach the onClick of a ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupMenu() {
        with(binding.contentBinding.textContent.toolbar) {
            inflateMenu(R.menu.toolbar_delete_title_list_cab)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_delete -> showDeleteConfirmation()
                }
                // Returning true marks every item click as handled, including ids other than
                // delete.
                true
            }
        }
    }

    private fun showDeleteConfirmation() {
        showConfirmDialog(
            title = R.string.NOTIFICATIONS_DELETE_NOTIFICACION,
            message = R.string.NOTIFICATIONS_DELETE_NOTIFICACION_ALERT,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            okEvent = {
                viewModel.notifyDeleteNotification(
                    notification?.id ?: ""
                )
                eventTracker.trackEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
            },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = { viewModel.initUiState() }
        )
    }

    private fun updateUI(state: UiState) {
        when (state) {
            UiState.Idle -> return
            is UiState.DeleteResult -> {
                if (state.success) {
                    // The callback runs before the screen closes. On a tablet the root view is
                    // hidden in place; on a phone the activity handles a back press.
                    onDeleted?.invoke()
                    if (requireContext().isTablet()) {
                        binding.root.hide()
                    } else {
                        (requireActivity() as AppCompatActivity).onBackPressed()
                    }
                } else {
                    showErrorRes(R.string.NOTIFICATION_DELETE_ERROR)
                }
            }
        }
    }

    /**
     * The callback is kept only in this field, so the host must set it after creating the
     * fragment.
     */
    fun setOnDeleted(onDeleted: (() -> Unit)?) {
        this.onDeleted = onDeleted
    }

    companion object Factory {

        private const val BUNDLER_NOTIFICATION = "bundler_notification"

        /**
         * The notification is stored under the same key that onAttach reads.
         */
        fun newInstance(notification: UiNotification): NotificationContentFragment {
            return NotificationContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLER_NOTIFICATION, notification)
                }
            }
        }
    }
}
