/*
 * Declares the views of the item_lesson layout and the ChallengeProgress variable that a subclass
 * binds into them. The static inflate and bind helpers create the binding for that layout or
 * attach it to an existing view. Each overload without a component passes DataBindingUtil's
 * default DataBindingComponent on to a deprecated overload, which hands the layout id to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import bj.ChallengeProgress;
import es.velvitro.eleo.R;

/**
 * Base binding of item_lesson: one lesson (a challenge's reading) with its badge, thumbnail, icon and
 * title, bound to the lesson's progress.
 */
public abstract class ItemIconProgressBaseBinding extends ViewDataBinding {

    public final TextView badgeText;

    public final androidx.appcompat.widget.AppCompatImageView thumbnail;

    public final ImageView icon;

    public final TextView titleText;

    /**
     * Holds the value last given to setViewModel. The subclass assigns it, and getViewModel only
     * reads it back, returning null until it is set.
     */
    protected ChallengeProgress mViewModel;

    protected ItemIconProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView badgeText,
            androidx.appcompat.widget.AppCompatImageView thumbnail,
            ImageView icon,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ChallengeProgress viewModel);

    public ChallengeProgress getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the inflated view is not
     * added to it.
     */
    public static ItemIconProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<ItemIconProgressBaseBinding>inflateInternal(inflater, R.layout.item_lesson, root, attachToRoot,
                component);
    }

    public static ItemIconProgressBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconProgressBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the inflated view stands alone and is not attached anywhere.
        return ViewDataBinding.<ItemIconProgressBaseBinding>inflateInternal(inflater, R.layout.item_lesson, null, false,
                component);
    }

    public static ItemIconProgressBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconProgressBaseBinding bind(View view, Object component) {
        // The cast holds only when the view's layout is item_lesson, because ViewDataBinding.bind
        // chooses the binding class by that layout id.
        return (ItemIconProgressBaseBinding) ViewDataBinding.bind(component, view, R.layout.item_lesson);
    }
}
