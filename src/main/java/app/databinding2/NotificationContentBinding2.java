/*
 * Wraps a FrameLayout root around a data-bound view_notification_content layout and keeps the two
 * in step. This binding has no variables or expressions. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each delegate to contentBinding, so refreshing the wrapper
 * also refreshes the included content.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

public class NotificationContentBinding2 extends NotificationContentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 includes view_notification_content, whose binding goes to slot
        // 1. No other views need ids, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"view_notification_content"},
            new int[]{1},
            new int[]{es.velvitro.eleo.R.layout.view_notification_content});
        sViewsWithIds = null;
    }

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mRootLayout;

    public NotificationContentBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NotificationContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for contentBinding, which onFieldChange watches.
        super(bindingComponent, root, 1
                , (AbstractTextBinding) bindings[1]
        );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registers the included binding as a child, so its changes reach onFieldChange.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated with the wrapper, so a full rebind reaches the included
        // content.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so callers waiting on this binding also wait for
        // the content.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationContent((AbstractTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationContent(AbstractTextBinding NotificationContent, int fieldId) {
        // A value change in the child sets 0x1, which keeps hasPendingBindings true until the next
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData in the included layout follow the same lifecycle.
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so after clearing the bits only the child's
        // bindings run.
        executeBindingsOn(this.contentBinding);
    }
    // dirty flag: 0x1 contentBinding, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
