package notices;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.eleo.R;

/**
 * A plain information dialog for the record screens: a title, a message and an accept button.
 */
public class InfoDialog {

    private final Context context;
    private final String title;
    private final String message;

    public InfoDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /** The record host's form: the item's description under its title. */
    public InfoDialog(Context context, String description, String title, String itemId, boolean isFavorite) {
        this(context, title, description);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
