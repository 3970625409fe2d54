/*
 * Concrete binding for the challenges main screen. It maps the root, the included toolbar, the tab
 * layout and the view pager into the fields of FragmentChallengesMainBinding, and it observes
 * nothing. The view model is stored when set but is never read by executeBindings, which only
 * clears the pending bit, so a rebind changes no view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;

public class ChallengesMainBinding extends FragmentChallengesMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    /**
     * -1 marks work as pending from construction until the constructor's invalidateAll replaces it
     * with bit 2, which the first executeBindings clears.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ChallengesMainBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot) {
        // mapBindings returns four slots: the root at 0 and the three ids above at 1 to 3.
        this(nBinding, nRoot, ViewDataBinding.mapBindings(nBinding, nRoot, 4, sIncludes, sViewsWithIds));
    }

    private ChallengesMainBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot, Object[] bindings) {
        // The toolbar is bound only if slot 1 was found; localFieldCount 0 means no observable
        // slots are registered.
        super(nBinding, nRoot, 0,
                bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null,
                (ConstraintLayout) bindings[0], (TabLayout) bindings[2], (ViewPager2) bindings[3]);

        rootLayout.setTag(null);
        setRootTag(nRoot);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChallengesMainViewModel nViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mViewModel = nViewModel;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int nId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ChallengesMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
