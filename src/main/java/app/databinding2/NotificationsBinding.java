/*
 * Binds a notifications screen that has no variables of its own and only hosts two included
 * layouts, a notification list and an empty state, inside its root ConstraintLayout. It keeps
 * those includes in step with it: invalidation, pending checks, the lifecycle owner and each bind
 * pass are passed on to both. Its own dirty bits record only that an include changed.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class NotificationsBinding extends FragmentNotificationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots. The root in slot 0 holds view_notification_list in slot 1 and
        // view_notifications_empty in slot 2, and the ids below map four more views to slots 3 to
        // 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"view_notification_list", "view_notifications_empty"}, new int[]{1, 2}, new int[]{es.velvitro.eleo.R.layout.view_notification_list, es.velvitro.eleo.R.layout.view_notifications_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.separator, 3);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.notification_content_container, 4);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.content_blocker, 5);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.loading_view, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * 0x1 and 0x2 mark a change in the list include or the empty include, and 0x4 a full rebind.
     * -1 keeps the binding dirty until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
                , (View) bindings[5]
                , (NotTouchableLoadingView) bindings[6]
                , (FrameLayout) bindings[4]
                , (CardContentBinding) bindings[2]
                , (NotificationBinding) bindings[1]
                , (View) bindings[3]
        );
        // The root is held in its own field, and its binding tag is cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.notificationEmpty);
        this.setContainedBinding(this.notificationListContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; 0x4 is the full-rebind bit.
            dirtyFlags = 0x4L;
        }
        notificationListContainer.invalidateAll();
        notificationEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the list include and id 1 the empty include. A change only sets a bit, because
        // this binding has no values of its own to update.
        switch (localFieldId) {
            case 0:
                return onChangeNotificationList((NotificationBinding) object, fieldId);
            case 1:
                return onChangeNotificationsEmpty((CardContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotificationList(NotificationBinding NotificationList, int fieldId) {
        // Only field id 0 sets the bit; other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationsEmpty(CardContentBinding NotificationsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe on the same lifecycle as this binding.
        notificationListContainer.setLifecycleOwner(lifecycleOwner);
        notificationEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // No values are bound here, so the bits are cleared without being read and the pass goes
        // straight to the includes.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
        executeBindingsOn(notificationListContainer);
        executeBindingsOn(notificationEmpty);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
