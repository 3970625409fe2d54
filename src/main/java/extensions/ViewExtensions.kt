package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import es.velvitro.eleo.R

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Closes the soft keyboard opened for this fragment's view. */
fun Fragment.hideKeyboard() {
    val focused = activity?.currentFocus ?: view ?: return
    val manager = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(focused.windowToken, 0)
}

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

@JvmName("isTabletContext")
fun isTablet(context: Context): Boolean = context.isTablet()

/** A seven-inch tablet: a tablet without the wide screen layout. */
fun Context.isSevenInchDevice(): Boolean = isTablet() && !resources.getBoolean(R.bool.isWide)

@JvmName("isSevenInchDeviceContext")
fun isSevenInchDevice(context: Context): Boolean = context.isSevenInchDevice()

/** Gives the text the style [styleRes] (size, weight, colour), on every API level. */
fun TextView.setTextAppearanceCompat(@StyleRes styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}
