/*
 * Wraps a layout of 17 views that declares no variables and observes no data. The constructor maps
 * the views into the superclass fields and keeps the usual dirty-flag cycle, but executeBindings
 * only clears the flags and writes to no view. The views therefore keep whatever the layout or
 * other code puts in them.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MonthStatisticsBinding extends CareerPlanItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 are found by ID. Slot 0 is the root, found through its binding tag, which
     * gives the 17 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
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

    /**
     * Only bit 0x1 is ever set, by invalidateAll. The value is -1L until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MonthStatisticsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MonthStatisticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, which is why onFieldChange has no cases.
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
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings report true until the next executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false; there are no expressions to
        // evaluate.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId yet stores nothing, since there are no variables to
        // hold.
        boolean variableSet = true;
        return variableSet;
    }
}
