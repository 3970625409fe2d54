/*
 * Base statistics screen: subclasses supply the binding and view model, data reloads on every
 * resume, and share options appear for each content format present. A share button tracks an
 * analytics event and slides the share panel open through the motion layout. Choosing an option
 * logs a per-format event, renders the chart container into a bitmap, sends it with the view
 * model's message through ShareBitmapSender, then closes the panel. Page position 0 means the
 * latest-use page and any other position the totals.
 */
package velvitro.statistics.ui

import analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseFragment
import app.databinding2.FragmentStatisticsBinding
import es.velvitro.eleo.R
import extensions.hide
import extensions.show
import model.ContentFormat
import model.ReadingStatistic
import app.network.CookieHelper
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import share.ShareBitmapSender
import app.reader.storage.AppUtils

abstract class StatisticsFragment2 : BaseFragment() {

  abstract val binding: FragmentStatisticsBinding
  abstract val viewModel: StatisticsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.tabContainer.label.setText(R.string.STATS_NO_DATA)
    // A null isCorporate falls back to the plain statistics title; the back arrow shows only when
    // the screen is not wide.
    setTitleWithBack(getString(if (viewModel.isCorporate() == true) R.string.LEARNING_HABIT_TITLE else R.string.STATISTICS), !AppUtils.isWideScreen())
  }

  override fun onResume() {
      super.onResume()
      // Reloading in onResume refreshes the figures each time the screen returns to the front.
      viewModel.loadData()
  }

  fun setAvailableResources(availableResources: List<ReadingStatistic>) {
    with(binding) {
        // Options are only shown here, never hidden. For example, AUDIO and EBOOK entries reveal
        // subtitleText and valueText, while titleText needs every ContentFormat value; an empty
        // list reveals none.
        val typeList = availableResources.map { it.contentFormat }

        if (ContentFormat.AUDIO in typeList) pagerContainer.subtitleText.show()

        if (ContentFormat.VIDEO in typeList) pagerContainer.footerText.show()

        if (ContentFormat.EBOOK in typeList) pagerContainer.valueText.show()

        if (ContentFormat.SCORM in typeList) pagerContainer.labelText.show()

        if (typeList.containsAll(ContentFormat.values().toList()))
          pagerContainer.titleText.show()

        // With accessibility on, iconView gives a tappable way to close the share panel.
        if (viewModel.isAccessibilityActive()) {
          pagerContainer.iconView.show()
          pagerContainer.iconView.setOnClickListener { setPanelVisible(false) }
        } else {
          pagerContainer.iconView.hide()
        }

    }
  }

  /**
   * The Any result is the Boolean from setPanelVisible when online, or Unit from the dialog
   * branch.
   */
  fun onShareButtonClicked(type: Int): Any =
    with(binding) {
        val analyticsTracker: AnalyticsTracker = get()
        if (CookieHelper.hasInternetConnection()) {
          // type 1 shares the total statistics, any other value the latest use
          if (type == 1)
            analyticsTracker.trackEvent("EVENT_SHARE_TOTAL_STATS_BUTTON")
          else analyticsTracker.trackEvent("EVENT_SHARE_LAST_USE_STATS_BUTTON")
          // Overrides the titleText visibility set by setAvailableResources, so it shows only
          // while sharing totals.
          if (type == 1) pagerContainer.titleText.show() else pagerContainer.titleText.hide()
          setPanelVisible(true)
        } else {
          showNoInternetDialog()
        }
    }

  /**
   * view is a clicked view id; an id matching no branch shares nothing but still closes the panel.
   * For example, statistics_video at position 0 logs EVENT_SHARE_LAST_USE_STATS_VIDEO and shares
   * the VIDEO card.
   */
  fun handleShareOption(view: Int, position: Int) {
    // position 0 is the latest-use page
    val isLastUse = position == 0
    when (view) {
      R.id.statistics_all -> {
        sendFirebaseShareEvent(isLastUse)
        launchShareIntent(position)
      }
      R.id.statistics_audio -> {
        sendFirebaseShareEvent(isLastUse, ContentFormat.AUDIO)
        launchShareIntent(position, ContentFormat.AUDIO)
      }
      R.id.statistics_video -> {
        sendFirebaseShareEvent(isLastUse, ContentFormat.VIDEO)
        launchShareIntent(position, ContentFormat.VIDEO)
      }
      R.id.statistics_ebook -> {
        sendFirebaseShareEvent(isLastUse, ContentFormat.EBOOK)
        launchShareIntent(position, ContentFormat.EBOOK)
      }
      R.id.statistics_scorm -> {
        sendFirebaseShareEvent(isLastUse, ContentFormat.SCORM)
        launchShareIntent(position, ContentFormat.SCORM)
      }
    }
    setPanelVisible(false)
  }

  /**
   * Posting runs each change on the views' message queue, after pending layout; the result is
   * divider.post's, true when that task was queued.
   */
  private fun setPanelVisible(visible: Boolean): Boolean =
    with(binding) {
        if (visible) {
          motionLayout.post {
            motionLayout.transitionToEnd()
          }
          divider.post { divider.show() }
        } else {
          motionLayout.post {
            motionLayout.transitionToStart()
          }
          divider.post { divider.hide() }
        }
    }

  private fun sendFirebaseShareEvent(isLastUse: Boolean, format: ContentFormat? = null) {
    val analyticEvent = when (format) {
      ContentFormat.EBOOK -> {
        if (isLastUse) "EVENT_SHARE_LAST_USE_STATS_EBOOK" else "EVENT_SHARE_TOTAL_STATS_EBOOK"
      }
      ContentFormat.SCORM -> {
        if (isLastUse) "EVENT_SHARE_LAST_USE_STATS_SCORM" else "EVENT_SHARE_TOTAL_STATS_SCORM"
      }
      ContentFormat.VIDEO -> {
        if (isLastUse) "EVENT_SHARE_LAST_USE_STATS_VIDEO" else "EVENT_SHARE_TOTAL_STATS_VIDEO"
      }
      ContentFormat.AUDIO -> {
        if (isLastUse) "EVENT_SHARE_LAST_USE_STATS_AUDIO" else "EVENT_SHARE_TOTAL_STATS_AUDIO"
      }
      // With no format the all-stats event is sent whatever isLastUse is.
      null -> {
        "EVENT_SHARE_TOTAL_STATS_ALL"
      }
    }
    // The lazy delegate resolves the tracker from Koin at its first use on the next line.
    val analyticsTracker: AnalyticsTracker by inject()
    analyticsTracker.trackEvent(analyticEvent)
  }

  private fun launchShareIntent(position: Int, format: ContentFormat? = null) {
    // Throws if the fragment is detached or its activity is not an AppCompatActivity.
    val appCompatActivity = requireActivity() as AppCompatActivity
    val sharedMessage = viewModel.getSharedMessage(position, format)
    val sharedBitmap = getShareBitmap(position, format)
    ShareBitmapSender(appCompatActivity, sharedMessage, sharedBitmap).send()
  }

  private fun getShareBitmap(position: Int, format: ContentFormat?): Bitmap {
    // Neither value depends on format; position only decides whether the latest-use layout is
    // drawn.
    val percentageOrTitles = viewModel.getPercentageOrTitles()
    val totalTime = viewModel.getTotalTime()
    val isLastUse = position == 0

    return renderShareBitmap(format, percentageOrTitles, totalTime, isLastUse)
  }

  /**
   * Fills the chart container views for the chosen page and format, then draws that container into
   * a bitmap.
   */
  private fun renderShareBitmap(format: ContentFormat?, percentageOrTitles: Int, totalTime: Long, isLastUse: Boolean): Bitmap {
    with(binding.chartContainer) {
        valueText.text = percentageOrTitles.toString()
        dateText.text = AppUtils.formatHourStatistics(requireContext(), totalTime)

        if (isLastUse) {
          iconImage.setImageResource(R.drawable.i_percentage_64)
          subtitleText.text = requireContext().getString(R.string.STATS_SHARE_STATS_PERCENTAGE)
          if (format == null) {
            coverImage.setImageResource(R.drawable.img_statistics_all)
          } else {
            coverTitle.text = viewModel.getCoverDrawable(format)?.title()
            // A null cover, or one whose hasImage is false, puts its drawable (null for a null
            // cover) into the image and hides the title; only hasImage true uses the thumbnail
            // with the title shown.
            if (viewModel.getCoverDrawable(format)?.hasImage() != true) {
              coverImage.setImageDrawable(viewModel.getCoverDrawable(format)?.drawable())
              coverTitle.hide()
            } else {
              coverImage.setImageResource(R.drawable.acsm_thumbnail)
              coverTitle.show()
            }
          }
        } else {
          // Totals pick an artwork per format, with the all-stats image for null.
          when (format) {
            ContentFormat.EBOOK -> coverImage.setImageResource(R.drawable.img_statistics_ebook)
            ContentFormat.SCORM -> coverImage.setImageResource(R.drawable.img_statistics_education)
            ContentFormat.VIDEO -> coverImage.setImageResource(R.drawable.img_statistics_video)
            ContentFormat.AUDIO -> coverImage.setImageResource(R.drawable.img_statistics_audio)
            else -> coverImage.setImageResource(R.drawable.img_statistics_all)
          }
          subtitleText.text = requireContext().getString(R.string.STATS_TOTAL_OF_RESOURCES)
          iconImage.setImageResource(R.drawable.i_all_items_64)
        }

        // draw the share card into a bitmap of its current size
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // createBitmap throws when root has zero width or height, so the container must already be
        // laid out.
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        return bitmap
      }
    }
}
