/*
 * Binds the lessons layout, which has no data variables. The constructor finds the root
 * LinearLayout and four views by id, binds the app bar as an included ToolbarAppBarBinding, and
 * passes them to CareerPlanLessonListBinding. Each later binding pass only clears the dirty flag,
 * which is what hasPendingBindings reports.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

public class LessonsBinding extends CareerPlanLessonListBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lessons, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.info, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lessonsRV, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public LessonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LessonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is observed. If the layout lacks a
        // view with the app bar id, slot 1 is empty and the parent receives null instead of an
        // included binding.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? ToolbarAppBarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with one bit, so hasPendingBindings stays true only
                // until the next executeBindings.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
