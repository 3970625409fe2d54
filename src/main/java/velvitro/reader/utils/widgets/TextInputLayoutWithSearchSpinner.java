/*
 * A form field that lets the user pick a SelectionItem label from a spinner and mirrors the chosen
 * label in an edit text. populateSpinner builds the adapter and shows a CustomSearchableSpinner
 * when the list is longer than MIN_ITEM_SEARCH, otherwise a plain AppCompatSpinner. When sub-items
 * are set, the adapter gets a blank first entry, so adapter position p maps to sub-item p-1 and
 * position 0 means clear. Selections flow from onItemSelected into selectItem or clearSelection,
 * which update the edit text and notify the SearchSpinnerListener. Focus on the edit text is
 * handed to whichever spinner is visible.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;

import selection.SelectionItem;


import java.util.ArrayList;
import java.util.List;


public class TextInputLayoutWithSearchSpinner extends ConstraintLayout implements AdapterView.OnItemSelectedListener {

    public interface SearchSpinnerListener {
        /**
         * item is the chosen label, parentPosition is the value last passed to setSubItems, and
         * key is the chosen sub-item's key.
         */
        void onSelected(String item, int parentPosition, int key);
        void onClear();
    }


    public interface OnLoginListener {

    }

    @BindView(R.id.text_input_auto_search)
    TextInputLayout textInputAuto;

    @BindView(R.id.text_input_edit_text_search)
    AppCompatEditText editInput;

    @BindView(R.id.text_input_edit_spinner_search)
    CustomSearchableSpinner textSpinnerSearch;

    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;

    /**
     * Read by populateSpinner, selectItem and setSelection when subItems is empty; in that mode
     * adapter positions index this list directly, with no blank entry.
     */
    private final List<SelectionItem> items = new ArrayList<>();

    private SearchSpinnerListener listener;

    private ArrayAdapter<String> adapter;

    /**
     * Recorded by setSubItems and passed through unchanged to onSelected.
     */
    private  int parentPosition = 0;

    /**
     * Swallows the spinner's first onItemSelected callback. It is never set back to true, so only
     * the first callback in the view's life is skipped, even after a later setSubItems.
     */
    private boolean ignoreFirstSelection = true;

    private List<SelectionItem> subItems = new ArrayList<>();

    public TextInputLayoutWithSearchSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_textinputlayout_with_spinnner_search, this,true);
        ButterKnife.bind(this);
        // The spinners carry the accessible description, so the edit text is hidden from
        // accessibility to avoid announcing the field twice.
        editInput.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void populateSpinner(){
        List<String> spinnerArray =  new ArrayList<>();

        if(subItems.size()>0) {
            // The leading blank entry is the clear option. For example, sub-items A and B become
            // ["", "A", "B"], so adapter position 2 is B, which is subItems index 1.
            spinnerArray.add("");
            for (SelectionItem item: subItems) {
                spinnerArray.add(item.getLabel());
            }
        } else {
            for (SelectionItem item : items) {
                spinnerArray.add(item.getLabel());
            }
        }

        adapter = new ArrayAdapter<>(
            getContext(), R.layout.list_item_row, spinnerArray);

        // The size includes the blank entry: n sub-items give n+1, so the search spinner appears
        // once n reaches MIN_ITEM_SEARCH.
        if (spinnerArray.size() > getContext().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)) {
            textSpinnerSearch.setVisibility(VISIBLE);
            textSpinner.setVisibility(GONE);
            textSpinnerSearch.setTitle(getContext().getString(R.string.STRING_ITEM_ROW_SELECT));
            textSpinnerSearch.setPositiveButton(getContext().getString(R.string.STRING_CLOSE_BUTTON));
            textSpinnerSearch.setOnItemSelectedListener(this);
            // The listener is set before the adapter, so the selection callback that installing
            // the adapter produces reaches onItemSelected.
            textSpinnerSearch.setAdapter(adapter);
            textSpinnerSearch.setContentDescription(getContext().getString(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
        } else {
            textSpinnerSearch.setVisibility(GONE);
            textSpinner.setVisibility(VISIBLE);
            textSpinner.setOnItemSelectedListener(this);
            textSpinner.setAdapter(adapter);
            textSpinner.setContentDescription(getContext().getString(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
        }
    }

    /**
     * The position is an index into subItems or items, already shifted back by one for the blank
     * entry. adapter.getItem(position + 1) undoes the shift to read the same label from the
     * adapter. Only the sub-item branch notifies the listener.
     */
    private void selectItem(int position) {
        if(subItems.size()>0) {
            // A null sub-item shows as empty text.
            editInput.setText(subItems.get(position)!=null?subItems.get(position).getLabel():"");
            if (listener != null) {
                listener.onSelected(adapter.getItem(position + 1), parentPosition, subItems.get(position).getKey());
            }
        } else {
            editInput.setText(items.get(position)!=null?items.get(position).getLabel():"");
        }
    }

    private void clearSelection(){
        editInput.setText("");
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Stores the caller's list by reference and rebuilds the adapter at once.
     */
    public void setSubItems(List<SelectionItem> subItems,int position) {
        parentPosition = position;
        this.subItems = subItems;
        populateSpinner();
    }

    public String getError() {
        return textInputAuto.getError() == null ? null : textInputAuto.getError().toString();
    }

    public int getSize() {
        // Counts sub-items only; it is 0 when the plain items list is in use.
        return subItems.size();
    }

    @OnFocusChange(R.id.text_input_edit_text_search)
    void onEditTextFocusChange(View view, boolean focus){
        // Only gaining focus matters. Focus moves on to the visible spinner, so the edit text
        // never keeps it.
        if(focus) {
            if(textSpinnerSearch.getVisibility()== VISIBLE){
                textSpinnerSearch.requestFocus();
            }
            if(textSpinner.getVisibility()== VISIBLE){
                textSpinner.requestFocus();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Trace with sub-items: position 0 is the blank entry and clears; position 3 calls
        // selectItem(2). Without sub-items, the position is used unchanged.
        if (!ignoreFirstSelection) {
            if (subItems.size() > 0) {
                if(position!=0) {
                    selectItem(position-1);
                } else {
                    clearSelection();
                }
            } else {
                selectItem(position);
            }
        }
        // Cleared after every callback, including the skipped first one.
        ignoreFirstSelection = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An empty selection counts as a clear and also fires onClear.
        clearSelection();
    }

    public void setActive(boolean active){
        // Both spinners are set whichever one is visible, so the state holds if populateSpinner
        // later switches between them.
        textSpinner.setEnabled(active);
        textSpinnerSearch.setEnabled(active);
    }

    /**
     * The value is shown masked by PasswordTransformationMethod in the default text color. Only
     * the plain spinner is disabled.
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

    public void setListener(SearchSpinnerListener listener) {
        this.listener = listener;
    }

    public void setListenerLogin(OnLoginListener listener) {

    }

    /**
     * Labels match case-insensitively, and every match moves the spinner and calls selectItem, so
     * with duplicate labels the last match wins. With sub-items, the spinner index is the sub-item
     * index + 1 for the blank entry. Both branches move textSpinner.
     */
    public void setSelection(String item) {
        int position = 0;
        if(subItems.size()>0) {
            for (SelectionItem sub: subItems) {
                if (sub.getLabel().equalsIgnoreCase(item)) {
                    textSpinner.setSelection(position+1);
                    selectItem(position);
                }
                position++;
            }
        } else {
            for (SelectionItem photoItem : items) {
                if (photoItem.getLabel().equalsIgnoreCase(item)) {
                    textSpinner.setSelection(position);
                    selectItem(position);
                }
                position++;
            }
        }
    }

    public void setTextInputHint(String hint) {
        textInputAuto.setHint(hint);
    }
}
