/*
 * A form field whose edit text mirrors the label picked in an AppCompatSpinner. setAdapter takes
 * any SpinnerAdapter, copies its entries as Strings into items, and installs it through
 * updateAdapter. The spinner is enabled only when the adapter has more than one entry. The
 * listener set in initView treats position 0 as a clear and sends any other position to
 * selectItem, which writes items[position] and notifies SpinnerListener. The first selection
 * callback is skipped, and focus on the edit text is passed to the spinner.
 */
package velvitro.reader.utils.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;


public class TextInputLayoutWithSpinner extends ConstraintLayout {

    public interface SpinnerListener {
        void onSelected(String item, int position);
        void onClear();
    }

    @BindView(R.id.text_input_auto)
    TextInputLayout textInputAuto;

    @BindView(R.id.text_input_edit_text)
    AppCompatEditText editInput;

    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;

    /**
     * Null until setAdapter runs; while it is null, updateAdapter and selectItem fall back to
     * arrayAdapter over items.
     */
    private SpinnerAdapter spinnerAdapter = null;
    /**
     * Mirrors the adapter's entries index for index, so a spinner position indexes this list
     * directly, with no shift.
     */
    private List<String> items = new ArrayList<>();

    private ArrayAdapter<String> arrayAdapter;
    /**
     * Swallows the spinner's first selection callback and is then never set again, so only the
     * first callback in the view's life is skipped.
     */
    private boolean ignoreFirstSelection = true;

    private SpinnerListener listener;

    public TextInputLayoutWithSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_textinputlayout_with_spinnner, this,true);
        ButterKnife.bind(this);

        textSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!ignoreFirstSelection) {
                    // Position 0 clears the text and fires onClear instead of reporting a
                    // selection; any other position is passed through unchanged.
                    if(position!=0) {
                        selectItem(position);
                    } else {
                        clearSelection();
                    }
                }
                ignoreFirstSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                clearSelection();
            }
        });
        // The spinner gets the accessible description in setTextInputHint, so the edit text is
        // hidden from accessibility.
        editInput.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void selectPosition(int position){
        textSpinner.setSelection(position);
    }

    private void updateAdapter(){
        if (spinnerAdapter != null) {
            textSpinner.setAdapter(spinnerAdapter);
            // A count of 1 means only position 0, which can only clear, so the spinner stays
            // disabled until there is a real choice.
            textSpinner.setEnabled(spinnerAdapter.getCount() > 1);
        } else {
            arrayAdapter = new ArrayAdapter<>(
                    getContext(), R.layout.list_item_row, items);
            textSpinner.setAdapter(arrayAdapter);
            textSpinner.setEnabled(arrayAdapter.getCount() > 1);
        }
    }

    private void clearSelection(){
        editInput.setText("");
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * The position indexes items and the adapter alike. An empty items list gives empty text. The
     * listener gets the label from whichever adapter is active.
     */
    public void selectItem(int position) {
        editInput.setText(items.size()!=0&&items.get(position) !=null?items.get(position):"");
        if (listener != null) {
            listener.onSelected(spinnerAdapter==null?arrayAdapter.getItem(position):(String)spinnerAdapter.getItem(position),position);
        }
    }

    public String getError() {
        return textInputAuto.getError()==null?null:textInputAuto.getError().toString();
    }

    public int getSize() {
        // Reports 0 until setAdapter has been called.
        return spinnerAdapter != null ? spinnerAdapter.getCount() : 0;
    }

    /**
     * No id is given here; the binding class attaches this handler to the edit text, and focus is
     * then passed on to the spinner.
     */
    @OnFocusChange
    void onEditTextFocusChange(View view, boolean focus){
        if(focus) {
            textSpinner.requestFocus();
        }
    }

    /**
     * The adapter must be non-null, and every entry must be a String, or the cast throws
     * ClassCastException. items is replaced with a fresh list on each call.
     */
    public void setAdapter(SpinnerAdapter adapter) {
        spinnerAdapter = adapter;

        // Copy the adapter's items into a list of strings
        items = new ArrayList<>();
        for(int i=0; i<spinnerAdapter.getCount(); i++) {
            items.add((String)spinnerAdapter.getItem(i));
        }

        updateAdapter();
    }

    /**
     * Shows the value masked by PasswordTransformationMethod in the default color, and disables
     * the spinner so it cannot change the value.
     */
    public void setDefaultValue(String value){
        editInput.setText(value);
        editInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editInput.setTextColor(ContextCompat.getColor(editInput.getContext(), R.color.text_color_default));
        textSpinner.setEnabled(false);
    }

    public void setError(CharSequence error) {
        textInputAuto.setError(error);
    }

    public void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

    public void setSelection(int position) {
        // The spinner move is posted to the spinner's message queue and runs later. selectItem
        // runs now, so the edit text and listener update before the spinner shows the position.
        textSpinner.post(() -> selectPosition(position));
        selectItem(position);
    }

    public void setTextInputHint(String hint) {
        textInputAuto.setHint(hint);

        // Each "*" becomes the required-field string for the spoken description; for example,
        // "Name*" is read as "Name" followed by that string.
        textSpinner.setContentDescription(hint.replace("*",getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD)));
    }
}
