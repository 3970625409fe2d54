/*
 * Binds a history list item that has no variables of its own and nests one included
 * history_item_data_layout binding at slot 1. The constructor registers that nested binding as a
 * contained binding, and invalidateAll, hasPendingBindings and executeBindings each pass through
 * to it, so its pending work counts as this item's. Local field 0 is the included binding, and a
 * change reported by it sets bit 0.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Concrete binding for the history item layout; the view fields and includedBinding come from
 * ItemHistoryBinding.
 */
public class HistoryItemBinding2 extends ItemHistoryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // The 5 matches the bindings array size; the include sits under slot 0, the root, and its
    // binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"history_item_data_layout"},
        new int[] {1}, new int[] {es.velvitro.eleo.R.layout.history_item_data_layout});
    // Id-only views take slots 2 to 4, read back by index in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.eleo.R.id.history_thumbnail, 2);
    sViewsWithIds.put(es.velvitro.eleo.R.id.progress_bar, 3);
    sViewsWithIds.put(es.velvitro.eleo.R.id.history_format, 4);
  }

  public HistoryItemBinding2(DataBindingComponent bindingComponent,
                             View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HistoryItemBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (BaseLayoutBinding) bindings[1],
            (AppCompatImageView) bindings[4], (ThumbnailImageView) bindings[2], (ProgressBar) bindings[3]);
    this.rootLayout.setTag(null);
    // Registers the included binding as local field 0, so its changes arrive in onFieldChange with
    // that id.
    setContainedBinding(this.includedBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (0x2) marks a full invalidation; the included binding is invalidated too so both
      // rebind together.
      mDirtyFlags = 0x2l;
    }
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also true when only the included binding still has work, even if this binding's own flags
    // are clear.
    if (includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHistoryItemData((BaseLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A fieldId of 0 sets bit 0 (0x1) and returns true to request a rebind; other ids are ignored.
   */
  private boolean onChangeHistoryItemData(BaseLayoutBinding HistoryItemData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears all bits without reading them, since the only work left is running the included
    // binding.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.includedBinding);
  }
  /* flag mapping
      flag 0 (0x1L): historyItemData
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the variable, as this layout declares none.
        boolean variableSet = true;
        return variableSet;
    }
}
