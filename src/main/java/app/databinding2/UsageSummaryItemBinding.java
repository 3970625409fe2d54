/*
 * Binds the usage summary item layout, which declares no variables and observes nothing. The
 * constructor captures the views by slot, and the data methods do nothing beyond flag bookkeeping.
 * mDirtyFlags uses a single bit, 0x1, which invalidateAll sets and executeBindings clears, so
 * hasPendingBindings is true only between those calls.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.TimeTextView;

public class UsageSummaryItemBinding extends ItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iconResource, 1);
      sViewsWithIds.put(R.id.tvPrompt, 2);
      sViewsWithIds.put(R.id.tvTitle, 3);
      sViewsWithIds.put(R.id.icFirstUse, 4);
      sViewsWithIds.put(R.id.tvPromptFirstUse, 5);
      sViewsWithIds.put(R.id.tvFirstUse, 6);
      sViewsWithIds.put(R.id.icLastDate, 7);
      sViewsWithIds.put(R.id.tvPromptLastDate, 8);
      sViewsWithIds.put(R.id.tvLastDate, 9);
      sViewsWithIds.put(R.id.icUsageHours, 10);
      sViewsWithIds.put(R.id.tvPromptUsageHours, 11);
      sViewsWithIds.put(R.id.tvUsageHours, 12);
  }

    private long mDirtyFlags = -1L;

  public UsageSummaryItemBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are 13 slots, 0 to 12. Slots 1 to 12 are found by id, while slot 0 has no id entry and
    // is found by its binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private UsageSummaryItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed. The two nulls fill superclass views this
    // layout lacks, so those fields are null.
    super(bindingComponent, root, 0
        , (View) bindings[0], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1], null, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], null, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[3], (TimeTextView) bindings[12]);
      this.viewDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // With no observed fields the switch has no cases, and every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flag; no view values are set because there are no variables to
        // read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
