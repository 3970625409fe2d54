/*
 * Keeps three lists, fields, values and error flags, that share one index per row and are filled
 * together by setFields. Each row writes its edits back into values through its own TextWatcher.
 * checkRequired sets every row's error flag, while afterTextChanged only clears the flag of the
 * row being edited.
 */
package velvitro.reader.userData.presenter.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.eleo.R;

import velvitro.reader.main.model.network.response.AppConfig;

/**
 * The rows of the user data form: one per field the member may change (modificacion), each with
 * the member's current value. A required row left empty shows the mandatory-field error until it
 * is filled again; once no row shows it, onValid runs.
 */
public class UserDataFieldsAdapter extends RecyclerView.Adapter<UserDataFieldsAdapter.FieldRow> {

    private final List<AppConfig.RegisterField> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private final List<Boolean> errors = new ArrayList<>();
    private final Runnable onValid;

    public UserDataFieldsAdapter(Runnable onValid) {
        this.onValid = onValid;
    }

    /**
     * current needs at least as many entries as modifiable, since binding and getValue read values
     * at the row's index. Any extra entries are kept but never shown. Every error flag starts
     * cleared.
     */
    public void setFields(List<AppConfig.RegisterField> modifiable, List<String> current) {
        fields.clear();
        values.clear();
        errors.clear();
        fields.addAll(modifiable);
        values.addAll(current);
        for (int i = 0; i < fields.size(); i++) errors.add(false);
        notifyDataSetChanged();
    }

    public List<AppConfig.RegisterField> getFields() {
        return fields;
    }

    public String getValue(int position) {
        return values.get(position);
    }

    /** Marks each required row left empty; true when none is. */
    public boolean checkRequired() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            // Trimming makes a whitespace-only value count as empty, so "  " on a required row
            // sets its flag. An optional row never gets a flag.
            boolean empty = fields.get(i).isRequired() && values.get(i).trim().isEmpty();
            errors.set(i, empty);
            // The loop does not stop at the first empty row, so every row is marked in a single
            // pass.
            valid &= !empty;
        }
        // Rebinding all rows makes each row's error text match its new flag.
        notifyDataSetChanged();
        return valid;
    }

    @NonNull
    @Override
    public FieldRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FieldRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_data_field, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FieldRow holder, int position) {
        AppConfig.RegisterField field = fields.get(position);
        // setText below fires the row's TextWatcher at once. The flag makes afterTextChanged
        // ignore that call, so filling a row is not taken as the member's edit.
        holder.binding = true;
        holder.input.setHint(field.isRequired() ? field.getId().concat(" *") : field.getId());
        holder.value.setText(values.get(position));
        holder.input.setError(errors.get(position) ? holder.itemView.getContext().getString(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED) : null);
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    class FieldRow extends RecyclerView.ViewHolder implements TextWatcher {
        final TextInputLayout input;
        final EditText value;
        boolean binding;

        FieldRow(View itemView) {
            super(itemView);
            input = itemView.findViewById(R.id.field_input);
            value = itemView.findViewById(R.id.field_value);
            // Each holder is registered once for its lifetime. Because the watcher looks up the
            // position at each change, a recycled holder writes to whatever row it currently
            // shows.
            value.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = getAdapterPosition();
            // NO_POSITION (for example, while the holder is detached or a layout is pending) drops
            // the edit rather than writing to a wrong index.
            if (!binding && position != RecyclerView.NO_POSITION) {
                values.set(position, s.toString());
                // Edits only ever clear a flag. Emptying a required row again sets nothing until
                // checkRequired runs.
                if (errors.get(position) && !s.toString().trim().isEmpty()) {
                    errors.set(position, false);
                    input.setError(null);
                    // onValid runs only when an edit clears the last remaining flag. A passing
                    // checkRequired never calls it; its caller only gets the return value.
                    if (!errors.contains(true)) onValid.run();
                }
            }
        }
    }
}
