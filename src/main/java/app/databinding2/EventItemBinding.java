package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

/**
 * Binding for an event list item that uses plain ImageView and TextView types.
 */
public abstract class EventItemBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView extraIcon;
    public final TextView dateText;
    public final TextView timeText;

    /**
     * Three ImageViews and four TextViews share types, so the argument order decides which view
     * each field refers to.
     */
    protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView leftIcon, ImageView rightIcon, TextView titleText,
                               TextView subtitleText, ImageView extraIcon, TextView dateText,
                               TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraIcon = extraIcon;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    /**
     * Uses the default binding component. attachToParent true adds the root to container
     * immediately.
     */
    public static EventItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup container, boolean attachToParent,
                                           Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_event, container,
                attachToParent, component);
    }
}
