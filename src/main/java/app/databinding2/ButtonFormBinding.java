/*
 * Keeps final references to a form row made of a ButtonView, an editable input, a label, an icon
 * and a helper text, filled once through the constructor. No inflate, bind or view-model members
 * are declared, so instances come only from a concrete subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class ButtonFormBinding extends ViewDataBinding {
    public final ButtonView button;
    public final AppCompatEditText inputField;
    public final AppCompatTextView labelText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView helperText;

    /**
     * labelText and helperText are both AppCompatTextViews, so only their argument order decides
     * which field each view lands in.
     */
    protected ButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ButtonView button, AppCompatEditText inputField,
                                AppCompatTextView labelText, AppCompatImageView iconImage,
                                AppCompatTextView helperText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputField = inputField;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.helperText = helperText;
    }
}
