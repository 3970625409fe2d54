/*
 * An abstract holder for the notification fragment's views, each one supplied by a subclass
 * constructor. The static inflate methods create such a binding from the fragment_notification
 * layout. The two-argument form passes the default binding component on to the form that takes an
 * explicit one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    /**
     * The constructor assigns these fields by name, and its parameter order differs from the order
     * declared here.
     */
    public final NotificationBinding notificationListContainer;
    public final CardContentBinding notificationEmpty;
    public final FrameLayout notificationContentContainer;
    public final NotTouchableLoadingView loadingView;
    public final View contentBlocker;
    public final View separator;

    protected FragmentNotificationBinding(Object bindingComponent, View root, int localFieldCount,
                                          View contentBlocker, NotTouchableLoadingView loadingView,
                                          FrameLayout notificationContentContainer, CardContentBinding notificationEmpty,
                                          NotificationBinding notificationListContainer, View separator) {
        // localFieldCount is the number of observable slots that the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.contentBlocker = contentBlocker;
        this.loadingView = loadingView;
        this.notificationContentContainer = notificationContentContainer;
        this.notificationEmpty = notificationEmpty;
        this.notificationListContainer = notificationListContainer;
        this.separator = separator;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // Uses the component that DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it.
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_notification, root, attachToRoot, component);
    }

}
