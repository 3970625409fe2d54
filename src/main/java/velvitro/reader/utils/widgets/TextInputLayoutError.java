/*
 * A TextInputLayout that calls clearEditTextFilter right after the base class handles a
 * drawable-state change or a setError. As a result, any color filter those base calls leave on the
 * edit text's background is stripped at once.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/*
 * This custom textInputLayout is for remove custom color when an error occurs
 *
 */

public class TextInputLayoutError extends TextInputLayout {

    public TextInputLayoutError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void clearEditTextFilter(){
        View view = this.getEditText();
        // getEditText returns null until an EditText child is attached, and drawableStateChanged
        // can run before that. Both null checks skip the clear quietly in that case.
        if(view != null) {
            Drawable background = view.getBackground();
            if (background != null)
                background.clearColorFilter();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after super, because the super call is what may apply the filter; clearing first
        // would be undone.
        clearEditTextFilter();
    }

    @Override
    public void setError(CharSequence errorMessage) {
        super.setError(errorMessage);
        // Same ordering as above: the base setError runs first, then its tint is removed.
        clearEditTextFilter();
    }
}
