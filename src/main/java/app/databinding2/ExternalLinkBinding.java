/*
 * Connects the external-link web view layout to the binding framework without binding any data.
 * The constructor maps the root RelativeLayout (index 0), the web view (index 1) and the progress
 * FrameLayout (index 2) and passes them to the superclass. setViewModel only stores the model, and
 * executeBindings only clears mDirtyFlags, so no view receives anything from the model here.
 * invalidateAll marks the binding as pending until that pass runs.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

public class ExternalLinkBinding extends FragmentWebviewExternalBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The web view and progress bar are both found by id; only the root is a tagged view.
        sparseIntArray.put(es.velvitro.eleo.R.id.webview, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.webProgressBar, 2);
    }

    public ExternalLinkBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // A size of 3 covers indices 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ExternalLinkViewModel externalLinkViewModel) {
        // No dirty flag is set and no rebind is requested, since executeBindings reads nothing
        // from the model.
        this.mViewModel = externalLinkViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, which makes hasPendingBindings return false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ExternalLinkBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[2], (OtkWebview) bindings[1]);
        // container is the index-0 root given to the superclass; clearing its tag drops the
        // binding marker.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ExternalLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
