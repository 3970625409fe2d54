package app.di

import analytics.MatomoAnalytics
import es.velvitro.eleo.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.matomo.sdk.Matomo
import org.matomo.sdk.TrackerBuilder

/**
 * Builds a Matomo tracker from the URL string and site ID integer in app resources; a wrong
 * resource type throws when the tracker is first resolved. Matomo.getInstance takes the
 * application base context. The tracker is the backend of AnalyticsTracker when a Matomo site is
 * configured.
 */
val MatomoTrackerFactory: ((Scope, ParametersHolder) -> MatomoAnalytics) = { scope, _ ->
    val matomoInstance = TrackerBuilder.createDefault(
        scope.androidApplication().getString(R.string.matomoURl),
        scope.androidApplication().resources.getInteger(R.integer.matomoID)
    ).build(Matomo.getInstance(scope.androidApplication().baseContext))
    MatomoAnalytics(matomoInstance)
}
