/*
 * A single-line text field whose keyboard search action, or a pressed Enter key, passes the
 * current text to one listener. The constructor sets single-line text input with the search IME
 * action and installs the editor-action handler. setSearchText replaces that listener, and
 * setSearchEditText fills the field from code without submitting it.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line search field: the search key of the keyboard (or Enter) hands the typed text to the
 * SearchListener set with setSearchText.
 */
public class SearchTextView extends AppCompatEditText {

    /**
     * Receives the text of a search when it is submitted.
     */
    public interface SearchListener {
        void onSearchSubmitted(String query);
    }

    private SearchListener searchListener;

    public SearchTextView(Context context) {
        this(context, null);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((view, actionId, event) -> {
            // Only the key-down half of a hardware Enter counts, so one press submits once; a null
            // event, as soft-keyboard actions may send, relies on actionId alone.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchListener != null) {
                    searchListener.onSearchSubmitted(getText() == null ? "" : getText().toString());
                }
                // Returning true consumes the action even when no listener is set, so the default
                // editor handling does not run.
                return true;
            }
            return false;
        });
    }

    public void setSearchText(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchEditText(String text) {
        setText(text);
        if (text != null) {
            // Places the cursor after the last character, e.g. at 5 for "hello".
            setSelection(text.length());
        }
    }
}
