/*
 * Finds the statistics summary views by id and exposes them through the superclass; no variable or
 * observable drives them. mapBindings fills eight slots, and the constructor passes seven of them
 * to the superclass. The dirty-flag cycle only ever sets and clears one invalidation bit, so
 * executeBindings has nothing to write and the views' content must be set by the code that holds
 * this binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class StatisticsSummaryBinding extends ChallengeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are id-only views. None of them carries a binding tag, because none has an
        // expression.
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_title, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.imgClose, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_all, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_ebook, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_audio, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_video, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.statistics_scorm, 7);
    }



    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public StatisticsSummaryBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight slots: slot 0 is the root ConstraintLayout, and slots 1 to 7 are the views mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatisticsSummaryBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull
        final Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // the image view from slot 2 comes first and slot 1's text view comes sixth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // Only the root's binding tag is cleared here, because the child views were found by id
        // and were never tagged.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so invalidation and any pending work are the same thing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to route, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
