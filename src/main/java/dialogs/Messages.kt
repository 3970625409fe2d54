package dialogs

import android.content.Context
import app.photodialog.AlertDialogBuilder
import es.velvitro.eleo.R

/** An alert with the message and the accept button that closes it. */
fun showMessage(context: Context, message: String) {
    AlertDialogBuilder(context)
        .setMessage(message)
        .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { dialog, _ -> dialog.dismiss() }
        .show()
}
