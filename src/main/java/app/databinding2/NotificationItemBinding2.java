/*
 * Abstract holder for a notification list row from item_notification. It keeps an icon, a badge,
 * subject and date texts, a selectable circle, and container and footer layouts, plus a
 * NotificationItemViewModel variable. A subclass passes the views to the protected constructor and
 * implements setViewModel. getViewModel returns whatever was stored last, or null before the first
 * call.
 */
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

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel;

public abstract class NotificationItemBinding2 extends ViewDataBinding {
    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final ConstraintLayout footer;

    public final AppCompatImageView  badge;

    public final AppCompatTextView notificationSubject;

    public final AppCompatTextView dateText;

    public final SelectableCircle selectableNotification;

    /**
     * Protected so that the subclass implementing setViewModel can assign it.
     */
    protected NotificationItemViewModel mViewModel;

    protected NotificationItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon,
                                       ConstraintLayout container, ConstraintLayout footer, AppCompatImageView badge,
                                       AppCompatTextView notificationSubject, AppCompatTextView dateText, SelectableCircle selectableNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.footer = footer;
        this.badge = badge;
        this.notificationSubject = notificationSubject;
        this.dateText = dateText;
        this.selectableNotification = selectableNotification;
    }

    public static NotificationItemBinding2 inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationItemBinding2 inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view; with true, the row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    public abstract void setViewModel(NotificationItemViewModel viewModel);

    public NotificationItemViewModel getViewModel() {
        return mViewModel;
    }
}
