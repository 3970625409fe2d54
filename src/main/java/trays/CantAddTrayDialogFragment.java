/*
 * setUp has to run before show(), which reads the activity set there. The tag joins the class name
 * with bookId, so each title gets its own tag. The dialog shows the title's name with a single
 * accept button that dismisses it.
 */
package trays;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;

/**
 * Tells the member that a title cannot be added to the bookshelf tray; set up with the activity
 * that shows it and the title concerned.
 */
public class CantAddTrayDialogFragment extends DialogFragment {

    private FragmentActivity activity;
    private String bookId;
    private RecordAdapterModel record;

    public void setUp(FragmentActivity activity, String bookId, RecordAdapterModel record) {
        this.activity = activity;
        this.bookId = bookId;
        this.record = record;
    }

    public void show() {
        show(activity.getSupportFragmentManager(), CantAddTrayDialogFragment.class.getName() + bookId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a record the message is empty, as when setUp was not called or the system
        // rebuilt the dialog from saved state.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ALERT_TITLE_ATTENTION)
                .setMessage(record != null ? record.getTitle() : "")
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dismiss())
                .create();
    }
}
