/*
 * Binds a notification item layout that has no variables and no observed data. It only locates the
 * root and seven child views by id and hands them to the superclass. Its dirty-flag handling
 * therefore carries one full-refresh bit, which invalidateAll sets and executeBindings clears
 * without writing to any view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationItemBinding extends EventItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.icon, 1);
        viewsWithIds.put(es.velvitro.eleo.R.id.time, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.menu, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.title, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.subtitle, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.time_icon, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.time_text, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are passed in the order of the superclass constructor's
        // parameters, not by slot number: 1, 3, 5, 2, 6, 7, 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout; its lookup tag is cleared and the binding is then
        // stored on the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
