package bz

import android.content.Context
import android.os.Build

/** The User-Agent the app's requests carry: the app and its version, then the device. */
object UserAgent {

    @JvmStatic
    fun userAgent(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return "${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }
}
