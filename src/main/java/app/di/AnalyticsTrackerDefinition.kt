package app.di

import analytics.AnalyticsBackend
import analytics.AnalyticsTracker
import analytics.NoOpAnalytics
import es.velvitro.eleo.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición single.
 * Usa Matomo solo si hay una URL de Matomo configurada.
 */
internal val AnalyticsTrackerDefinition: Scope.(ParametersHolder) -> AnalyticsTracker = { //Analytics
    val backend: AnalyticsBackend = if (androidApplication().getString(R.string.matomoURl).isNotEmpty()
    ) {
        // A non-empty matomoURl string selects the Matomo backend (MatomoAnalytics, bound by
        // MatomoTrackerFactory); every other definition in this file is unconditional.
        get<AnalyticsBackend>()
    } else {
        // An empty matomoURl gives NoOpAnalytics, so AnalyticsTracker always receives a backend.
        NoOpAnalytics()
    }
    AnalyticsTracker(backend, get())
}
