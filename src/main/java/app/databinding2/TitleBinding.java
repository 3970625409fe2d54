package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with one view and no observed fields. Bit 1 in mDirtyFlags is only the full-rebind
 * marker.
 */
public class TitleBinding extends ItemSelectLibraryBinding {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public TitleBinding(androidx.databinding.g_2 bindingComponent, View view) {
        // The 1 is the size of the bindings array: only the title view in slot 0.
        this(bindingComponent, view, ViewDataBinding.G(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private TitleBinding(androidx.databinding.g_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[0]);
        this.titleView.setTag(null);
        S(view);
        C();
    }

    @Override
    public void C() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        M();
    }

    @Override
    public boolean y() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean H(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * No expressions are bound, so evaluation only clears the flags.
     */
    @Override
    protected void o() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
