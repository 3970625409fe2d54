package utils

import android.content.Context
import app.reader.storage.AppUtils
import es.velvitro.eleo.R

/** Whether the device uses the tablet layouts (the isTablet resource flag). */
val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

@JvmName("isTabletContext")
fun Context.isTablet(): Boolean = isTablet

/** The same flag where no context is at hand: read from the application's context. */
fun isTablet(): Boolean = AppUtils.isTablet()

/** Whether the app runs on a Chrome OS device (Android apps there run under ARC). */
fun isArcDevice(context: Context): Boolean =
    context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
