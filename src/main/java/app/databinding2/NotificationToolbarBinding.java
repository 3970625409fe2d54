/*
 * Binds a notification list layout to a NotificationViewModel by handing the model's adapter to
 * notificationRecyclerView. setViewModel stores the model, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 for a full pass, and executeBindings pushes the adapter whenever
 * either bit is set. No fields or included layouts are observed, so only these two calls trigger
 * work.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import notifications.NotificationListAdapter;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public class NotificationToolbarBinding extends NotificationBinding  {

    /**
     * No included layouts, so mapBindings receives null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 2 to 6 of the 7-slot bindings array. Slots 0 and 1 are the root
     * and the recycler view, found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.toolbar_layout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selectedAll, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selectableCircle, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.separator_selected_all, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selectableNotification, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    // 0x1L: view model changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 7 passed to mapBindings must cover every slot used here, from 0 to 6.
     */
    public NotificationToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private NotificationToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange always returns
        // false. Slot 2 is wrapped in a ToolbarAppBarBinding only when a view exists there.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (bindings[2] != null) ? ToolbarAppBarBinding.bind((android.view.View) bindings[2]) : null
            );
        // The root layout is kept privately, and it and the recycler view have their binding tags
        // cleared once mapped.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass sets the adapter, which is null if no model
        // has been set yet.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2, which falls inside the 3L mask, so the next pass always
     * reapplies the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits count, since it has no child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observables are registered, so no field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * A null model is allowed; the next pass then sets a null adapter on the list.
     */
    @Override
    public void setViewModel(NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The bits are copied and cleared under the lock so that a setter running during this pass is
     * kept for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel viewModel = this.mViewModel;
        NotificationListAdapter viewModelAdapter = null;

        // 3L is the model bit 0x1 plus the full-rebind bit 0x2. For example, after setViewModel
        // dirtyFlags is 0x1, and 0x1 & 3 is nonzero, so the adapter is pushed.
        if ((dirtyFlags & 3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }


                // read LiveDataBindingsKt.setRecyclerAdapter(notificationRecyclerView, viewModel.adapter)
                LiveDataBindingsKt.setRecyclerAdapter(this.notificationRecyclerView, viewModelAdapter);
        }
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
