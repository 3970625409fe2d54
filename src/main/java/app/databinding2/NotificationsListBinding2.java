/*
 * Binds a list screen's empty state: a container, an image, a message text and an included toolbar
 * layout. The contained binding layoutEmptyHeader is registered as a child, and invalidation,
 * pending-binding checks, the lifecycle owner and the binding pass are passed down to it. Its only
 * local state is dirtyFlags, cleared under the object's lock; it writes no view values of its own.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationsListBinding2 extends CardContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The container at slot 0 holds one include, view_notifications_toolbar, whose binding
        // takes slot 1 of the 4-slot array.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0
            , new String[] {"view_notifications_toolbar"}
            , new int[] {1}
            , new int[] {es.velvitro.eleo.R.layout.view_notifications_toolbar});
        // The image and the message text have ids but no expressions, so they go to slots 2 and 3.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.empty_image, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.text_empty_message, 3);
    }
    // pending rebind flags, one bit per observed field or variable
    private long dirtyFlags = -1L;

    public NotificationsListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private NotificationsListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 already holds the include's binding object, so it is cast to ToolbarBinding
        // instead of being bound from a view; the 1 declares one observed field, id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (ToolbarBinding) bindings[1]
            );
        // Clears the tag mapBindings used to find the container.
        this.container.setTag(null);
        // Makes the child route its rebind requests through this binding.
        setContainedBinding(this.layoutEmptyHeader);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work pending; executeBindings does not inspect the
                // bits.
                dirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its views are rewritten too.
        layoutEmptyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the child has work.
        if (layoutEmptyHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so its LiveData observation follows this lifecycle.
        layoutEmptyHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarBinding ToolbarViewModel, int fieldId) {
        // fieldId 0 means the whole object changed; other ids request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after the flags are cleared.
        executeBindingsOn(layoutEmptyHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
