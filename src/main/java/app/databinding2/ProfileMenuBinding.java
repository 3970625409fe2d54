/*
 * Concrete binding for the profile menu layout. It maps the user photo, image, option list and
 * user name into FragmentMoreBinding, and keeps the scrolling root itself. It binds no data:
 * onFieldChange ignores every change and executeBindings only clears the pending bit, so the
 * rebind that invalidateAll requests changes no view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.CircleUserPhoto;

public class ProfileMenuBinding extends FragmentMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * The root at slot 0 is held here because no superclass constructor argument receives it.
     */
    private final ScrollView scrollView;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.circle_user_logo, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.more_options_list, 4);
    }

    public ProfileMenuBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot) {
        // mapBindings returns five slots: the root at 0 and the four ids above at 1 to 4.
        this(nBinding, nRoot, ViewDataBinding.mapBindings(nBinding, nRoot, 5, sIncludes, sViewsWithIds));
    }

    private ProfileMenuBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot, Object[] bindings) {
        // One superclass view is passed as null, so that field stays null in this binding.
        super(nBinding, nRoot, 0, (CircleUserPhoto) bindings[2], (AppCompatImageView) bindings[1],
                (LinearLayoutCompat) bindings[4], null, (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(nRoot);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; it keeps hasPendingBindings true until executeBindings
            // zeroes it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int nId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
