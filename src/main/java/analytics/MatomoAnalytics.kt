package analytics

import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper

/**
 * The backend AnalyticsTracker takes when a Matomo site is configured (R.string.matomoURl and
 * R.integer.matomoID): each event goes to that site through the Matomo tracker.
 */
class MatomoAnalytics(private val tracker: Tracker) : AnalyticsBackend {

    override fun trackEvent(category: String, action: String, name: String?, value: Float?) {
        TrackHelper.track().event(category, action).name(name).value(value).with(tracker)
    }

    override fun setUserId(userId: String?) {
        tracker.setUserId(userId)
    }
}
