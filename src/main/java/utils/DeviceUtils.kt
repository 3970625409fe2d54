package utils

import android.content.res.Configuration
import android.content.res.Resources

/** The kind of screen the app runs on, where no context is at hand. */
object DeviceUtils {
    fun isTablet(): Boolean = utils.isTablet()

    fun isLargeScreen(): Boolean =
        Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
            Configuration.SCREENLAYOUT_SIZE_XLARGE
}
