/*
 * Binds a screen on top of ActivityRecoverPasswordBinding, where a scroll view wraps an included
 * form layout and a loading view sits beside it. The constructor maps four slots, gives the
 * loading view and the included ButtonFormBinding to the superclass, clears the view tags and
 * registers the form binding as its child. Invalidation, pending checks, the lifecycle owner and
 * each binding pass are forwarded to the form binding. The local dirtyFlags holds only the
 * invalidate-all bit and change notices from the form binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecoverPasswordBinding extends ActivityRecoverPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Four slots: the root at 0, the scroll view at 1 holding the include that lands at 2, and
        // the loading view at 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[]{"view_recover_password"}, new int[]{2},
                new int[]{es.velvitro.eleo.R.layout.view_recover_password });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.loading_view, 3);
    }
    // views
    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;

    public RecoverPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private RecoverPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The two entries fill the superclass's
        // loading view and form binding fields.
        super(bindingComponent, root, 1
                , (NotTouchableLoadingView) bindings[3]
                , (ButtonFormBinding) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        // Makes this binding the parent of the form binding, so its rebind requests reach here.
        setContainedBinding(this.contentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate-all bit only. The form binding is then invalidated
                // directly.
                dirtyFlags = 0x2L;
        }
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the form count, because executeBindings runs them.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the form binding. Any other id is ignored.
                return onChangeContentBinding((ButtonFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(ButtonFormBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that LiveData used inside the form layout follows this
        // lifecycle.
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared unread, because the only work is running the form binding.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(contentLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, and no value is kept.
        boolean variableSet = true;
        return variableSet;
    }
}
