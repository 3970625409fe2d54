package velvitro.reader.userData.presenter.adapter.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import listeners.TutorsFieldListener;

/**
 * One row of the tutors list: its number, the tutor's name to edit and a button that removes the
 * row. Typing and removing go to the listener with the row's position.
 */
public class TutorsFieldRowViewHolder extends RecyclerView.ViewHolder implements TextWatcher {

    private final AppCompatTextView index;
    private final AppCompatEditText value;
    private final View remove;
    private final TutorsFieldListener listener;
    /** True while setValue fills the field, so that filling it is not taken for typing. */
    private boolean binding;

    public TutorsFieldRowViewHolder(View itemView, TutorsFieldListener listener) {
        super(itemView);
        this.listener = listener;
        index = itemView.findViewById(R.id.tutor_index);
        value = itemView.findViewById(R.id.tutor_value);
        remove = itemView.findViewById(R.id.tutor_remove);
        value.addTextChangedListener(this);
        remove.setOnClickListener(view -> listener.onTutorRemoved(getAdapterPosition()));
    }

    public void setIndex(String text) {
        index.setText(text);
    }

    public void setValue(String text) {
        binding = true;
        value.setText(text);
        binding = false;
    }

    /** The last row ends the input (done); the others move on to the next row. */
    public void setLastRow(boolean lastRow) {
        value.setImeOptions(lastRow ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
    }

    public void setRemovable(boolean removable) {
        remove.setVisibility(removable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onTutorNameChanged(s.toString(), getAdapterPosition());
        }
    }
}
