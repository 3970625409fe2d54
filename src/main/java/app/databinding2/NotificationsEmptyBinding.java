package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

/**
 * Base binding of view_notifications_empty: the empty state of the notification list (image and
 * message) under the included notifications toolbar. It has no variables.
 */
public abstract class NotificationsEmptyBinding extends ViewDataBinding {

    public final AppCompatImageView emptyImage;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView textEmptyMessage;

    public final ToolbarBinding toolbarBinding;

    protected NotificationsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView emptyImage, ConstraintLayout rootLayout,
            AppCompatTextView textEmptyMessage, ToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.rootLayout = rootLayout;
        this.textEmptyMessage = textEmptyMessage;
        this.toolbarBinding = toolbarBinding;
    }

    public static NotificationsEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<NotificationsEmptyBinding>inflateInternal(inflater,
                R.layout.view_notifications_empty, root, attachToRoot, component);
    }

    public static NotificationsEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsEmptyBinding bind(View view, Object component) {
        return (NotificationsEmptyBinding) ViewDataBinding.bind(component, view,
                R.layout.view_notifications_empty);
    }
}
