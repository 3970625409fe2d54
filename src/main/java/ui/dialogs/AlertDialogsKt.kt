/*
 * Shows the app's custom alert dialog. showResourceDialog turns string resource IDs into text and
 * passes them to showDialog. showDialog inflates the custom layout, fills in the title, message
 * and buttons, then shows it. showError and showFormattedError send messages through the same
 * path, with a fixed error title and no negative button. Each button click runs its optional
 * action first and then dismisses the dialog.
 */
@file:JvmName("AlertDialogsKt")

package ui.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import es.velvitro.eleo.R

fun showResourceDialog(
    context: Context,
    cancelable: Boolean,
    title: Int,
    message: Int,
    @StringRes positiveButtonText: Int = R.string.REUSABLE_KEY_ACCEPT,
    @StringRes negativeButtonText: Int? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {

    // A title of -1 means no title: it becomes the empty string, which showDialog then hides.
    val titleText = if (title == -1) "" else context.getString(title)
    val messageText = context.getString(message)
    val positiveText = context.getString(positiveButtonText)
    // Null negative text reaches showDialog as null, which hides the negative button.
    val negativeText = negativeButtonText?.let { context.getString(it) }

    showDialog(
        context = context,
        cancelable = cancelable,
        title = titleText,
        message = messageText,
        positiveButtonText = positiveText,
        negativeButtonText = negativeText,
        positiveAction = positiveAction,
        negativeAction = negativeAction
    )
}


fun showDialog(
    context: Context,
    cancelable: Boolean,
    title: String,
    message: String,
    positiveButtonText: String = context.getString(R.string.REUSABLE_KEY_ACCEPT),
    negativeButtonText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {

    val dialogLayout =
        LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null)

    val alertDialog = AlertDialog.Builder(context)
        .setView(dialogLayout)
        .setCancelable(cancelable)
        .create()

    // Clears the window's default background, so only the inflated layout's own background is
    // drawn.
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val alertTitle = dialogLayout.findViewById<TextView>(zendesk.chat.R.id.alertTitle)!!
    alertTitle.text = title
    // GONE removes the empty title from the layout, instead of leaving a blank line.
    if (title.isEmpty()) alertTitle.visibility = View.GONE

    dialogLayout.findViewById<TextView>(R.id.alertMessage)!!.text = message

    val positiveButton = dialogLayout.findViewById<Button>(R.id.positiveButton)!!.apply {
        text = positiveButtonText
        setOnClickListener { onPositiveClick(positiveAction, alertDialog, it) }
    }

    val negativeButton = dialogLayout.findViewById<Button>(R.id.negativeButton)!!
    // The negative button gets a click listener only when text is given; otherwise it is hidden
    // and takes no space.
    if (negativeButtonText != null) {
        negativeButton.text = negativeButtonText
        negativeButton.setOnClickListener { onNegativeClick(negativeAction, alertDialog, it) }
    } else {
        negativeButton.visibility = View.GONE
    }

    alertDialog.show()
}

private fun onPositiveClick(
    positiveAction: (() -> Unit)?,
    alertDialog: AlertDialog,
    view: View?
) {
    "positiveAction: $positiveAction"
    // The action runs before dismissal, so it executes while the dialog is still on screen.
    positiveAction?.invoke()
    alertDialog.dismiss()
}

private fun onNegativeClick(
    negativeAction: (() -> Unit)?,
    alertDialog: AlertDialog,
    view: View?
) {
    negativeAction?.invoke()
    alertDialog.dismiss()
}

fun showFormattedError(context: Context, @StringRes messageResourceId: Int, action: (() -> Unit)? = null) {
    showError(context, context.getString(messageResourceId), action)
}

fun showError(context: Context, message: String, action: (() -> Unit)? = null) {
    // Any message containing this substring shows no dialog at all.
    if (message.contains("cloudfront")) return

    val title = context.getString(R.string.ALERT_TITLE_ERROR)
    // The match ignores case, so "Timeout" or "TIMEOUT" is also replaced by the generic error
    // text.
    val errorMessage = if (message.equals("timeout", true))
        context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    else
        message

    // The dialog is not cancelable, so it closes only through its single button, which runs action
    // first.
    showDialog(context, false, title, errorMessage, positiveAction = action)
}
