/*
 * Binds the gamification screen, which holds a toolbar, a tab layout and a ViewPager2 under a root
 * ConstraintLayout. It has no variables or expressions: the constructor maps the views once, and
 * the dirty flag only records whether the first, empty executeBindings pass has run.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

public class GamificationTabsBinding extends GamificationFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tab_layout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewPagerGamification, 3);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public GamificationTabsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Four slots: root at 0, then appBarLayout, tab_layout and viewPagerGamification at 1 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GamificationTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[1] != null ? ToolbarAppBarBinding.bind((android.view.View) bindings[1]) : null
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, used as the rebind-all flag.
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
        // With no observed fields, this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; true is returned for any id without storing it.
        boolean variableSet = true;
        return variableSet;
    }
}
