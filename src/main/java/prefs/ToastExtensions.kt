package prefs

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly in a toast. */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
