package analytics

/**
 * The backend AnalyticsTracker takes when the app has no Matomo site configured
 * (R.string.matomoURl is empty): what is recorded goes nowhere.
 */
class NoOpAnalytics : AnalyticsBackend {

    override fun trackEvent(category: String, action: String, name: String?, value: Float?) {
        // No analytics site is configured, so the event is dropped.
    }

    override fun setUserId(userId: String?) {
        // Nothing is sent, so there is no user to attach to it.
    }
}
