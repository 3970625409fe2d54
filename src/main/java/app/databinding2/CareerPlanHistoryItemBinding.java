/*
 * Abstract binding for one career plan history row. It exposes the row's image, title, date,
 * status icon, value text and action button as final public fields. Callers get it through the
 * static inflate methods, which build the binding for R.layout.item_career_plan_history, and the
 * view references stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;

public abstract class CareerPlanHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView valueView;

    protected CareerPlanHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, TextView titleView, ButtonView actionButton, TextView dateView, ImageView statusIcon, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.dateView = dateView;
        this.statusIcon = statusIcon;
        this.valueView = valueView;
    }

    @NonNull
    public static CareerPlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Root and attachToRoot follow LayoutInflater
        // rules: passing a parent with false gives the row that parent's layout parameters without
        // adding it, as a list row needs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CareerPlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CareerPlanHistoryItemBinding) inflateInternal(inflater, R.layout.item_career_plan_history, root, attachToRoot, component);
    }

}
