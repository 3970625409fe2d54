/*
 * Builds an ItemBaseBinding for the reading-stats layout, filling only the view slots this layout
 * has and passing null for the rest. Eight id-ed views plus the root are mapped into a nine-slot
 * array, and the root is handed over as viewDivider. Like the other static bindings, it has no
 * variables or observed fields. invalidateAll sets one flag, requestRebind schedules
 * executeBindings, and that method only clears the flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.TimeTextView;

public class ReadingStatsBinding extends ItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyType, 1);
        sViewsWithIds.put(R.id.iconResource, 2);
        sViewsWithIds.put(R.id.tvPrompt, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvFirstUse, 5);
        sViewsWithIds.put(R.id.tvLastDate, 6);
        sViewsWithIds.put(R.id.tvUsageHours, 7);
        // Slots 1–8 are the indices the constructor reads; changing a number here means changing
        // the matching cast there.
        sViewsWithIds.put(R.id.tvPagesPerHour, 8);
    }

    private long dirtyFlags = -1L;

    public ReadingStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReadingStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemBaseBinding's constructor order; the null positions are views this
        // layout does not have, so those superclass fields stay null for this binding, and the
        // root at slot 0 fills the viewDivider position.
        super(bindingComponent, root, 0, (View) bindings[0], null, null, null,
                (AppCompatImageView) bindings[2], (LinearLayout) bindings[1], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3],
                null, null, null, (AppCompatTextView) bindings[4], (TimeTextView) bindings[7]);
        // The root is the only view whose layout tag this constructor clears.
        this.viewDivider.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable is stored; the id is ignored.
        return variableSet;
    }
}
