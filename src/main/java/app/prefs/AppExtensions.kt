package app.prefs

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import es.velvitro.eleo.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Writes the ASCII digits of this text with the digits of the current locale (for example
 * Arabic-Indic digits), leaving every other character as it is.
 */
fun String.formatDecimal(): String {
    val zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).zeroDigit
    if (zero == '0') return this
    val out = StringBuilder(length)
    for (c in this) {
        out.append(if (c in '0'..'9') zero + (c - '0') else c)
    }
    return out.toString()
}

/**
 * Parses this text as a number and writes it with the locale's pattern (decimal separator and
 * digits), with at most two decimals; text that is no number is only given the locale's digits.
 */
fun formatDecimalPattern(value: String): String {
    val number = value.toDoubleOrNull() ?: return value.formatDecimal()
    val format = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.getDefault()))
    return format.format(number)
}

/** Drops the dots (thousand separators) of a number given as text, then localises its digits. */
fun formatWithoutDots(value: String): String = value.replace(".", "").formatDecimal()

/**
 * Formats a playback position or length in milliseconds as m:ss, or h:mm:ss when [showHours] is
 * set or the time reaches an hour, in the digits of the context's locale.
 */
fun formatDate(context: Context, millis: Long, showHours: Boolean): String {
    val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
    val totalSeconds = (if (millis < 0) 0 else millis) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (showHours || hours > 0) {
        String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(locale, "%d:%02d", minutes, seconds)
    }
}

/** Formats a date given in epoch milliseconds in the default locale's medium date style. */
fun formatDate(millis: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date(millis))

/** A size in bytes as a short readable text (kB, MB, GB) for the given context's locale. */
fun Long.formatFileSize(context: Context): String = Formatter.formatFileSize(context, this)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Makes [view] visible. */
fun show2(view: View) {
    view.visibility = View.VISIBLE
}

/** Whether the device uses the tablet layouts (the isTablet resource flag). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

fun isRtlLayout(context: Context): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun String?.isNetworkUrl(): Boolean = URLUtil.isNetworkUrl(this)

/** Density-independent pixels to screen pixels. */
fun Int.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
).toInt()

/** Shows [text] underlined. */
fun TextView.setUnderlinedText(text: String) {
    val content = SpannableString(text)
    content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(content)
}

/**
 * Lets the field be edited or not: [inputType] is the input type it takes, and a field that is
 * not editable takes no focus.
 */
fun EditText.setEditable(editable: Boolean, inputType: Int) {
    this.inputType = inputType
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
}

/** Hides the soft keyboard from the fragment's view (or the focused view of its activity). */
fun Fragment.hideKeyboard() {
    val target = activity?.currentFocus ?: view ?: return
    val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(target.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** Shows the soft keyboard for the view that has the focus in the fragment. */
fun Fragment.showKeyboard() {
    val target = view?.findFocus() ?: activity?.currentFocus ?: view ?: return
    val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Runs [block] on the main thread and returns once it has run, so values it sets can be read
 * right after the call.
 */
fun runOnMainThread(block: () -> Unit) {
    val mainLooper = Looper.getMainLooper()
    if (Looper.myLooper() == mainLooper) {
        block()
        return
    }
    val done = CountDownLatch(1)
    Handler(mainLooper).post {
        try {
            block()
        } finally {
            done.countDown()
        }
    }
    done.await(5, TimeUnit.SECONDS)
}

/** Whether a service of the given class of this app is running. */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/**
 * Reads [key] of the block [block] of a configuration as text: a plain value as it is, a nested
 * object or list as its JSON text, and "" when the block or the key is missing.
 */
fun getJsonString(source: Any, block: String, key: String): String {
    val tree = Gson().toJsonTree(source)
    if (!tree.isJsonObject) return ""
    val section = tree.asJsonObject.get(block)
    if (section == null || !section.isJsonObject) return ""
    val value = (section as JsonObject).get(key) ?: return ""
    return when {
        value.isJsonNull -> ""
        value.isJsonPrimitive -> value.asString
        else -> value.toString()
    }
}
