/*
 * Binds a layout whose root holds an included toolbar layout plus date, title and description text
 * views, on top of AbstractTextBinding. The constructor maps five slots, passes the text views and
 * the included ToolbarBinding to the superclass, and registers the included binding as its child.
 * No variables are bound here. Invalidation, pending checks, the lifecycle owner and binding
 * passes are all forwarded to the included binding, and the local dirtyFlags only records
 * invalidation and change notices from it.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class NotificationsToolbarBinding extends AbstractTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The include is declared on the root at slot 0 and its binding lands at slot 1. Slots 2
        // to 4 are the text views mapped by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"view_notifications_toolbar"}, new int[]{1},
                new int[]{es.velvitro.eleo.R.layout.view_notifications_toolbar });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.textDate, 2);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.textTitle, 3);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.textDescription, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public NotificationsToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private NotificationsToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: date (slot 2),
        // description (slot 4), title (slot 3), then the included toolbar (slot 1).
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (ToolbarBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the toolbar binding, so the child's rebind requests
        // come back here.
        setContainedBinding(this.textContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit remains. The toolbar binding is invalidated on its
                // own just after.
                dirtyFlags = 0x2L;
        }
        textContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar binding counts as pending here.
        if (textContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding. Other ids report no change.
                return onChangeTextContentBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextContentBinding(ToolbarBinding TextContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle) {
        super.setLifecycleOwner(lifecycle);
        // The included binding needs the same owner, or LiveData expressions inside it would not
        // be observed against this lifecycle.
        this.textContent.setLifecycleOwner(lifecycle);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here is read from the flags. Clearing them and running the toolbar binding
            // is the whole pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(textContent);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textContent
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it, because this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }
}
