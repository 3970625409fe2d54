package app.reader.storage

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels on the device's screen, as AppUtils.toScreenPixels. */
fun Int.toScreenPixels(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** This many dp in pixels for the context's display, as AppUtils.dpToPixels. */
fun Float.dpToPixels(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
