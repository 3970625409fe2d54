/*
 * An image button that keeps a checked flag and adds state_checked to its drawable state, so
 * state-list drawables can show it. It also reports the flag to accessibility services through a
 * delegate. setChecked and toggle change the flag, refresh the drawable state and send a
 * content-changed event.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import es.velvitro.eleo.R;

/**
 * ImageButton with a checked state that is reflected in its drawable state
 * and reported to accessibility services.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Passes the imageButtonStyle attribute as the default style, so XML inflation gets the
        // usual image button styling.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The delegate reads isChecked each time an event or node is built, so each one carries
        // the flag as it is at that moment.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

        if (checked) {

            // Asks the parent for one extra slot for state_checked and then merges it in. Without
            // the extra space, the merge would have no room for the checked state.
            int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);

            mergeDrawableStates(drawableState, CHECKED_STATE_SET);

            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean checked) {

        // Setting the same value does nothing, so no redundant drawable refresh or accessibility
        // event is sent.
        if (this.checked != checked) {

            this.checked = checked;

            refreshDrawableState();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        this.setChecked(!checked);
    }
}
