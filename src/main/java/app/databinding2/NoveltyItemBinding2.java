/*
 * Attaches a novelty row's icon, feature text and description text to NoveltyItemBinding without
 * binding any data to them. The constructor maps the root and three id-ed children into a
 * four-slot array, hands the children to the superclass, tags the root and invalidates.
 * executeBindings then only clears the pending flag. There are no observable fields or variables,
 * so onFieldChange always reports no change and setVariable returns true for every id.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class NoveltyItemBinding2 extends NoveltyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.novelty_icon, 1);
        sViewsWithIds.put(R.id.novelty_feature, 2);
        // These slot numbers fix the constructor's casts: 1 icon, 2 feature, 3 description; slot 0
        // is the root ConstraintLayout.
        sViewsWithIds.put(R.id.novelty_description, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public NoveltyItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoveltyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes description, feature and icon in that order, which is why the slots
        // are passed as 3, 2, 1.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the row dirty, so it is reported as pending until the first bind pass runs.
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
        return variableSet;
    }
}
