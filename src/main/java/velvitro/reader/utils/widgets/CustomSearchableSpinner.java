/*
 * Replaces the spinner's own dropdown with a dialog built anew on each tap. The entries of the
 * adapter are copied as text, listed under a search box and narrowed as text is typed; a chosen
 * row is mapped back to its place in the adapter and selected. title and positiveButton are read
 * at tap time, so they must be set before it; left null, the dialog has no title or no button.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner for long lists: a tap opens a dialog with the entries and a box that filters them by
 * the text typed; choosing one selects it in the spinner.
 */
public class CustomSearchableSpinner extends AppCompatSpinner {

    private String title;
    private String positiveButton;

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter there is nothing to list, so the normal spinner behaviour runs.
        if (adapter == null) {
            return super.performClick();
        }
        final List<String> entries = new ArrayList<>();
        // Entries are read once per tap with String.valueOf, so each item shows as its toString
        // text and a null item as "null".
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(String.valueOf(adapter.getItem(i)));
        }
        // shown gets its own copy because filtering clears it, while entries must keep the full
        // list that the filter and the selection rely on.
        final ArrayAdapter<String> shown = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(entries));

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(getContext());
        ListView list = new ListView(getContext());
        list.setAdapter(shown);
        content.addView(search);
        content.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(content);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            // The button only closes the dialog; the selection stays as it was.
            builder.setPositiveButton(positiveButton, (dialog, which) -> dialog.dismiss());
        }
        final AlertDialog dialog = builder.create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching ignores case and finds the typed text anywhere in the entry, e.g. "ma"
                // keeps both "Madrid" and "Guatemala"; an empty box keeps every entry.
                String filter = s.toString().toLowerCase();
                shown.clear();
                for (String entry : entries) {
                    if (entry.toLowerCase().contains(filter)) {
                        shown.add(entry);
                    }
                }
                shown.notifyDataSetChanged();
            }
        });
        // When two entries share a text, indexOf returns the first of them, so that is the one
        // selected.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The filtered list is mapped back to the entry's place in the spinner's adapter.
            setSelection(entries.indexOf(shown.getItem(position)));
            dialog.dismiss();
        });
        dialog.show();
        // Returning true reports the click as handled; the spinner's own popup is not opened since
        // super.performClick is not called.
        return true;
    }
}
