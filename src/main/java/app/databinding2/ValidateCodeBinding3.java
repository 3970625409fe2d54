/*
 * Declares the view handles for the code-validation layout, namely a button, a title, an input
 * field, an image and a hint, along with the ValidateCodeViewModel slot they bind to. The
 * protected constructor stores each view once in its public final field. setViewModel is left to
 * the subclass, and getViewModel returns mViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

@SuppressWarnings("unused")
public abstract class ValidateCodeBinding3 extends ViewDataBinding {
    // fields
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton validateButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView codeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText codeInput;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView codeHint;
    // variables
    protected ValidateCodeViewModel mViewModel;

    /**
     * codeTitle and codeHint share a type, so arguments must follow the field order or the two
     * views end up swapped.
     */
    protected ValidateCodeBinding3(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatButton validateButton, androidx.appcompat.widget.AppCompatTextView codeTitle, androidx.appcompat.widget.AppCompatEditText codeInput, ImageView codeImage, androidx.appcompat.widget.AppCompatTextView codeHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.validateButton = validateButton;
        this.codeTitle = codeTitle;
        this.codeInput = codeInput;
        this.codeImage = codeImage;
        this.codeHint = codeHint;
    }

    public abstract void setViewModel(@Nullable ValidateCodeViewModel viewModel);

    /**
     * Null until mViewModel is assigned.
     */
    public ValidateCodeViewModel getViewModel() {
        return mViewModel;
    }
}
