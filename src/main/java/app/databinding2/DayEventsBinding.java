/*
 * Concrete binding for a day row with a day number, a week day, separators and an events list, and
 * with no binding expressions. The constructor maps seven slots, passes six views to the base
 * class in its parameter order, keeps the root as rootLayout and calls invalidateAll. The one
 * dirty bit only tracks a pending pass; executeBindings clears it and updates nothing.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

public class DayEventsBinding extends ItemEventDayBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final LinearLayoutCompat rootLayout;

  // runtime
  private long mDirtyFlags = -1;

  static {
    // Slots 1 to 6 come from these ids; slot 0 is the root layout, found by its binding tag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftPanel, 1);
    sViewsWithIds.put(R.id.dayNumber, 2);
    sViewsWithIds.put(R.id.weekDay, 3);
    sViewsWithIds.put(R.id.horizontal_separator, 4);
    sViewsWithIds.put(R.id.eventsRV, 5);
    sViewsWithIds.put(R.id.eventDivider, 6);
  }

  public DayEventsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DayEventsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (View) bindings[6],
        (RecyclerView) bindings[5], (View) bindings[4], (LinearLayoutCompat) bindings[1],
        (TextView) bindings[3]);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    // Clears the binding tag used for mapping so the view's tag is free.
    this.rootLayout.setTag(null);

    // Ties this binding to the root view so that DataBindingUtil.getBinding on that view can find
    // it.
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
      // Locked so that a flag set on another thread is seen here.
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
