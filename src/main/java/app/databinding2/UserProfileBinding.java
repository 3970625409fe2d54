/*
 * Binds a profile layout whose root is a ScrollView holding an image, a user photo, a name, a
 * spacer and an options list, with no variables or observed fields. Views are mapped by id into
 * six slots and cast into the FragmentMoreBinding fields, and the root is kept here. Each binding
 * pass only clears the dirty flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserProfileBinding extends FragmentMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.imageView3, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.circle_user_logo, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.user_name, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.space, 4);
        // These slot numbers are what the private constructor casts, so a change here needs a
        // matching change there.
        sViewsWithIds.put(es.velvitro.eleo.R.id.more_options_list, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView rootScrollView;

    public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order. The user photo in slot 2 comes before the image
        // in slot 1, and the list in slot 5 comes before the spacer in slot 4.
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.legacy.widget.Space) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the single flag bit that keeps hasPendingBindings true until
                // executeBindings clears it.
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
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
