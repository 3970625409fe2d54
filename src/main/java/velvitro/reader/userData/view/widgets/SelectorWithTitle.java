/*
 * A titled spinner whose model indexes are one less than spinner positions, keeping position 0 as
 * a "no choice" entry. setSelectionItemIndex maps an index onto a spinner position, and the
 * getters map it back. Selections made by the user arrive through spinnerItemSelected or through
 * an optional SelectionListener.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnItemSelected;

import es.velvitro.eleo.R;

import selection.SelectionIndex;

public class SelectorWithTitle extends ConstraintLayout{

    @BindString(R.string.REUSABLE_KEY_SELECT)
    String defaultItem;
    @BindView(R.id.selector_title)
    TextView selectorTitle;
    @BindView(R.id.selector)
    AppCompatSpinner selector;

    /**
     * Holds the spinner position after a user pick, or the given index after
     * setSelectionItemIndex.
     */
    private int selectedIndex;
    private String[] items;
    private SelectionIndex selection = new SelectionIndex();

    public String getSelectionItem() {
        // Returns null when selectedIndex is 0 or negative, and otherwise reads from items.
        return selectedIndex > 0? items[selectedIndex] : null;
    }

    public int getSelectionItemIndex() {
        // Position 3 gives index 2, and position 0 gives -1, meaning nothing chosen.
        return selection.getPosition() - 1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // selector is null until the binding runs, so enabling before then changes only the
        // layout.
        if (selector != null) {
            selector.setEnabled(enabled);
        }
    }

    public void setListener (final SelectionListener listener) {
        selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the item id down by one, so the first spinner entry is reported as -1.
                listener.onSelected((int) id - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setSelectionItemIndex(int index) {
        // An index at or beyond items.length stores -1, so getSelectionItem then returns null;
        // items must be set before this call.
        selectedIndex = index < items.length? index : -1;
        // Index 2 maps to spinner position 3; any negative index maps to position 0.
        selection.setPosition((index < 0)? 0 : (index + 1));
        selector.setSelection(selection.getPosition());
    }

    public void setTitle(String title) {
        if (selectorTitle != null) {
            selectorTitle.setText(title);
        }
    }

    @OnItemSelected
    public void spinnerItemSelected(Spinner spinner, int position) {
        selectedIndex = position;
        // Negative positions are clamped to 0, the "no choice" position.
        selection.setPosition(Math.max(position, 0));
    }

    protected SelectorWithTitle() {
        super(null);
    }

    public interface SelectionListener {
        void onSelected(int id);
    }
}
