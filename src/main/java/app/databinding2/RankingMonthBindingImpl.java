/*
 * Binds the ranking-month item layout, which has no variables or observed values. It only locates
 * seventeen views and hands them to CareerPlanItemBinding. The root sits in slot 0, and the
 * sixteen other views are looked up by the ids listed in sViewsWithIds as slots 1 to 16. Because
 * there is nothing to bind, executeBindings just clears the dirty flags.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RankingMonthBindingImpl extends CareerPlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1, set by invalidateAll, is the only flag used. The initial -1 makes
     * hasPendingBindings return true from the start.
     */
    private long mDirtyFlags = -1L;

    public RankingMonthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must match the highest slot in sViewsWithIds plus one, or the lookups below would
        // fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RankingMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable local fields, onFieldChange never receives a slot to handle. The
        // arguments follow the superclass constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[11]
            );
        // Clears the binding tag that mapBindings used to locate this view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no observed fields, so every call falls through and returns false, and no
        // change schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to read or set on the views. Clearing the flags under the lock is what
        // makes hasPendingBindings return false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.titleMonth, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.currentMonth, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.txtDescriptionMonth, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.txtMoreInformationMonth, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.rankingMonthView, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icMonthPosition, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.txtMonthPosition, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.currentPositionMonth, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.positionMonthTotal, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.buttonRankingMonth, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewSeparateMonth, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.scoreMonthView, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icMonthPoint, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.txtMonthPoint, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.currentPointMonth, 15);
        sViewsWithIds.put(es.velvitro.eleo.R.id.buttonPointMonth, 16);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables to store, the argument is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
