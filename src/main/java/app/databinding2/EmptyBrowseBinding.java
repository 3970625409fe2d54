/*
 * Concrete binding for an empty-state panel with a message, an access text and a browse button,
 * and with no binding expressions. The constructor maps five slots and hands all of them to the
 * base class, including the root LinearLayout, which the base exposes as linearLayout. It then
 * clears that root's tag, attaches itself to the root and calls invalidateAll. executeBindings
 * only clears the one dirty bit.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class EmptyBrowseBinding extends ButtonListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // runtime
  private long mDirtyFlags = -1;

  static {
    // Ids fill slots 1 to 4; slot 0 is the root, located through its binding tag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_empty_message, 1);
    sViewsWithIds.put(R.id.constraintBrowse, 2);
    sViewsWithIds.put(R.id.txtAccess, 3);
    sViewsWithIds.put(R.id.btnBrowse, 4);
  }

  public EmptyBrowseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EmptyBrowseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatButton) bindings[4],
        (ConstraintLayout) bindings[2], (LinearLayout) bindings[0],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
    // The root lives in the base field, so its tag is cleared there; this class keeps no view of
    // its own.
    this.linearLayout.setTag(null);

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
      // True from construction until the first executeBindings, because invalidateAll sets the bit
      // and only that method clears it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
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
