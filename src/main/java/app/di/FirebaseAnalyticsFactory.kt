/*
 * Builds the AnalyticsTracker on the Firebase Analytics instance of the application's base
 * context, tagging it with the device name, whether the device is a tablet and the device's rooted
 * type.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reader.storage.AppUtils
import app.reader.storage.RootDetector
import analytics.AnalyticsTracker
import utils.isTablet

/**
 * Each device value is read when this factory runs, so one tracker instance keeps the values read
 * at that moment.
 */
val FirebaseAnalyticsFactory: ((Scope, ParametersHolder) -> AnalyticsTracker) = { single, _ ->
    val instance = FirebaseAnalytics.getInstance(single.androidApplication().baseContext)
    val deviceName = AppUtils.getDeviceName()
    val isTablet = single.androidApplication().baseContext.isTablet()
    AnalyticsTracker(instance, deviceName, isTablet, RootDetector.getDeviceRootedType())
}
