/*
 * Supplies AnalyticsManager through its getInstance method, given the base context of the Android
 * application that the Koin scope holds.
 */
package app.di

import ht.AnalyticsManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppContextFactory: ((Scope, ParametersHolder) -> AnalyticsManager) = { scope, _ ->
    AnalyticsManager.getInstance(scope.androidApplication().baseContext)
}
