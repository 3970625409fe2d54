package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * This binding is created only through inflateInternal against fragment_notification. The subclass
 * that maps these views is chosen from that layout.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {

    public final NotificationBinding notificationBinding;
    public final CardContentBinding includedBinding;
    public final FrameLayout container;
    public final NotTouchableLoadingView loadingView;
    public final View contentView;
    public final View footerView;

    /**
     * localFieldCount is the number of observed fields the subclass uses. The view arguments are
     * stored in the order the subclass passes them.
     */
    protected FragmentNotificationBinding(Object bindingComponent, View root, int localFieldCount,
                                          View contentView, NotTouchableLoadingView loadingView,
                                          FrameLayout container, CardContentBinding includedBinding,
                                          NotificationBinding notificationBinding, View footerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.container = container;
        this.includedBinding = includedBinding;
        this.notificationBinding = notificationBinding;
        this.footerView = footerView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // Without an explicit component this falls back to the default one set on DataBindingUtil,
        // if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_notification, root, attachToRoot, component);
    }

}
