/*
 * Binds the promo code form: when the button at slot 1 is clicked, the text of codeInput goes to
 * the view model's sendPromoCode. The listener is attached once, on the 0x2 bit that invalidateAll
 * sets. Slots 2 to 5 are found by id and passed to the base class along with the button. Nothing
 * is observed, so onFieldChange always returns false.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

public class PromoCodeBinding extends ValidateCodeBinding3 implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.img_promo_code, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text_promo_code, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.codeLabel, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.editPromoCode, 5);
    }
    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PromoCodeBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PromoCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: button (slot 1), label (4), edit text
        // (5), image (2), text (3).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // views
        this.validateButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that gets the click listener attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is set; executeBindings does nothing for 0x1 alone, because
            // the click callback reads this.mViewModel when invoked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The same mCallback1 instance serves for the life of the binding.
            this.validateButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click does nothing; sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // codeInput != null
            boolean viewModelJavaLangObjectNull1 = false;
            // codeInput
            androidx.appcompat.widget.AppCompatEditText codeInput = this.codeInput;
            // codeInput.getText().toString()
            java.lang.String codeInputGetTextToString = null;
            // codeInput.getText()
            android.text.Editable codeInputGetText = null;

            // codeInput comes from the base class; if it is null, nothing is sent.
            viewModelJavaLangObjectNull1 = (codeInput) != (null);
            if (viewModelJavaLangObjectNull1) {


                // codeInput.getText() != null
                boolean codeInputGetTextJavaLangObjectNull = false;



                // If getText() returns null, nothing is sent.
                codeInputGetText = codeInput.getText();

                codeInputGetTextJavaLangObjectNull = (codeInputGetText) != (null);
                // Example: the field holds ABC12, so sendPromoCode receives "ABC12"; an empty but
                // non-null Editable sends an empty string, as no check is made here.
                if (codeInputGetTextJavaLangObjectNull) {


                    // codeInput.getText().toString()


                    codeInputGetTextToString = codeInput.getText().toString();

                    // viewModel.sendPromoCode(codeInput.getText().toString())

                    viewModel.sendPromoCode(codeInput.getText().toString());
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For any other id, nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
