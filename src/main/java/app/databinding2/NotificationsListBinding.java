/*
 * Hosts two included layouts (a notification list and an empty state) plus a loading view under
 * one root. It only coordinates them: each child is observed as a local field, and invalidation,
 * pending checks, lifecycle owner and bindings are all forwarded to both. It has no variables of
 * its own, so executeBindings just clears its bits and runs the children's bindings.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class NotificationsListBinding extends FragmentNotificationBinding  {

    /**
     * Both includes sit directly in the root at slot 0. The list binding goes to slot 1 and the
     * empty-state binding to slot 2, in the order of the arrays.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the loading view is found by id, at slot 3. The 4-slot array holds slots 0 through 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"view_notification_list", "view_notifications_empty"},
                new int[] {1, 2},
                new int[] {es.velvitro.eleo.R.layout.view_notification_list, es.velvitro.eleo.R.layout.view_notifications_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    // 0x1L: list binding, 0x2L: empty binding, 0x4L: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 4 passed to mapBindings matches the IncludedLayouts size and the highest slot, 3, plus
     * one.
     */
    public NotificationsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private NotificationsListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // 2 is the number of observed local fields: the list binding is field 0 and the empty
        // binding is field 1. The three nulls fill parent parameters for views this layout does
        // not have.
        super(bindingComponent, root, 2
            , null
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3]
            , null
            , (CardContentBinding) bindings[2]
            , (NotificationBinding) bindings[1]
            , null
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both included bindings are registered as children so they take part in this binding's
        // rebind cycle.
        setContainedBinding(this.notificationEmpty);
        setContainedBinding(this.notificationListContainer);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit and invalidates both children, so the next pass reruns their
     * bindings too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        notificationListContainer.invalidateAll();
        notificationEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either included binding still has work. The children are
     * checked in the same order they are bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (notificationListContainer.hasPendingBindings()) {
            return true;
        }
        if (notificationEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The same owner is handed to both included bindings so that their LiveData observers share
     * this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.notificationListContainer.setLifecycleOwner(lifecycleOwner);
        this.notificationEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The field ids match the order given to the parent constructor: 0 is the list binding and 1
     * is the empty binding. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationList(((NotificationBinding) object), fieldId);
            case 1 :
                return onChangeNotificationsEmpty(((CardContentBinding) object), fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true so that a rebind is scheduled.
     */
    private boolean onChangeNotificationList(NotificationBinding NotificationList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the list handler, but it sets bit 0x2.
     */
    private boolean onChangeNotificationsEmpty(CardContentBinding NotificationsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The individual bits are not read. Any set bit only causes this pass, which clears them all
     * and runs both children's pending bindings, list first.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(notificationListContainer);
        ViewDataBinding.executeBindingsOn(notificationEmpty);
    }

    /**
     * Declares no variables of its own. The value is ignored and the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
