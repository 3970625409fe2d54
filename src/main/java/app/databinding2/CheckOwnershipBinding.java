/*
 * Concrete binding for a layout with two checkbox-and-text pairs and no binding expressions. The
 * constructor maps five view slots, passes four of them to the base class and keeps the root in
 * rootLayout, then calls invalidateAll. Because nothing observes data, the single dirty bit only
 * records whether a pass is pending, and executeBindings just clears it.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class CheckOwnershipBinding extends DialogMenuFilterChallengeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1;

  static {
    // There are no included layouts. Ids 1 to 4 fill the listed slots, while slot 0, the root, is
    // found through its binding tag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_manager, 1);
    sViewsWithIds.put(R.id.check_text_manager, 2);
    sViewsWithIds.put(R.id.check_own, 3);
    sViewsWithIds.put(R.id.check_text_own, 4);
  }

  public CheckOwnershipBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CheckOwnershipBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (CheckBox) bindings[3],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tag the layout used to locate this view, leaving the view's tag free for
    // other uses.
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a pass that will call executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the lock so that a flag set on another thread is seen here.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observables are registered here; returning false means a field change never schedules a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
