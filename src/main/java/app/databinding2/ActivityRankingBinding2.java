/*
 * Binds the views of activity_ranking into the fields of its ActivityRankingBinding base and has
 * no variables or observed fields. The constructor hands the mapped views to the base by slot,
 * then marks the binding dirty. executeBindings only clears that mark, because there is nothing to
 * bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import es.velvitro.eleo.R;

/**
 * Binding of activity_ranking: the ranking screen's title, icon, tabs and pager, with no variables.
 */
public class ActivityRankingBinding2 extends ActivityRankingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots in the bindings array passed to the base constructor; slot 0 is the
        // ConstraintLayout root.
        sViewsWithIds.put(R.id.rankingTitle, 1);
        sViewsWithIds.put(R.id.rankingIcon, 2);
        sViewsWithIds.put(R.id.rankingTabs, 3);
        sViewsWithIds.put(R.id.rankingSubtitle, 4);
        sViewsWithIds.put(R.id.rankingPager, 5);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityRankingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRankingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TabLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (ViewPager2) bindings[5]);
        this.rankingRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; hasPendingBindings reports true from construction until
     * this first runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
