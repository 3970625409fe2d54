/*
 * Gives typed access to the views of one event list item: an icon, a menu image, a title, a
 * subtitle, and a time icon with two time texts. inflate builds the item_event layout under the
 * given container. It returns this binding with its seven final fields set by the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class EventItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageView menu;
    public final TextView subtitle;
    public final TextView time;
    public final ImageView timeIcon;
    public final TextView timeText;
    public final TextView title;

    /**
     * Five of the seven arguments are TextViews or ImageViews of the same type. Only their
     * position at the call site decides, for example, which view becomes time and which becomes
     * timeText.
     */
    protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView icon, ImageView menu, TextView subtitle,
                               TextView time, ImageView timeIcon, TextView timeText,
                               TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.menu = menu;
        this.subtitle = subtitle;
        this.time = time;
        this.timeIcon = timeIcon;
        this.timeText = timeText;
        this.title = title;
    }

    public static EventItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup container, boolean attachToParent) {
        // Adds DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup container, boolean attachToParent,
                                           Object component) {
        // Passing a list's parent as container with attachToParent false lets the parent's layout
        // parameters apply without adding the row to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_event, container,
                attachToParent, component);
    }
}
