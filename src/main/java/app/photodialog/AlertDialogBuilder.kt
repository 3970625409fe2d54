package app.photodialog

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: Material Components' [MaterialAlertDialogBuilder] (an
 * androidx.appcompat AlertDialog.Builder), themed by the app's Material theme.
 */
open class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
