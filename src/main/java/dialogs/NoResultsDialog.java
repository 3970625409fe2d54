package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.eleo.R;

/**
 * Tells the member that nothing was found, with a single button that closes it.
 */
public class NoResultsDialog {

    private final Context context;

    public NoResultsDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
