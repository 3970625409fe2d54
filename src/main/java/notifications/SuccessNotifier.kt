package notifications

import android.app.Activity
import android.widget.Toast
import es.velvitro.eleo.R

/**
 * Tells the member that the change went through. It shows as a toast, so it stays on screen while
 * the activity that asked for it finishes.
 */
class SuccessNotifier(private val activity: Activity) {

    fun show() {
        Toast.makeText(activity.applicationContext, R.string.USER_DATA_SUCCESS_MESSAGE, Toast.LENGTH_LONG).show()
    }
}
