package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tappable row of a settings list, showing its label (android:text) and icon (android:drawableStart);
 * the screen sets what a tap on it does.
 */
public class ItemRowWithIcon extends AppCompatTextView {

    public ItemRowWithIcon(Context context) {
        this(context, null);
    }

    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    /** Marks the row as the one whose detail is shown beside the list. */
    public void setSelectedView(boolean selected) {
        setSelected(selected);
    }
}
