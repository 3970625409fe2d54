package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tappable row of a settings list; the screen sets what a tap on it does.
 */
public class ItemRowWithIcon extends LinearLayout {

    public ItemRowWithIcon(Context context) {
        this(context, null);
    }

    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        setFocusable(true);
    }

    /** Marks the row as the one whose detail is shown beside the list. */
    public void setSelectedView(boolean selected) {
        setSelected(selected);
    }
}
