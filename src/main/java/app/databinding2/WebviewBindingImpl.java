/*
 * Maps the web view screen's views and binds the nested app bar layout. It stores a listener
 * variable that setVariable routes to setListener. No field is observed and executeBindings only
 * clears the flags, so after the first pass nothing is pending until invalidateAll runs again.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the web view layout; its one variable, the listener, is kept for the screen and
 * binds no view.
 */
public class WebviewBindingImpl extends OtkWebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Plain view ids fill slots 1 to 7; slot 0 is the root layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.swipeRefresh, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_webview, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.horizontalProgressBar, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.webview, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.webProgressBar, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_error_view, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. Slot 1 is the app bar include, bound through
        // ToolbarAppBarBinding.bind when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? app.databinding2.ToolbarAppBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (velvitro.reader.otk.view.CustomSwipeToRefresh) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (velvitro.reader.otk.view.webview.OtkWebview) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every change reports false.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Only zeroes the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public void setListener(@androidx.annotation.Nullable mm.WebViewListener Listener) {
        // Sets no dirty bit and calls no rebind, so storing the listener never starts a binding
        // pass.
        this.mListener = Listener;
        notifyPropertyChanged(BR.listener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.listener is refused with false, and the cast assumes a
        // WebViewListener or null for BR.listener.
        if (BR.listener == variableId) {
            setListener((mm.WebViewListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
