/*
 * Holds typed references to the badge and icon image views of the career_plan_record_item layout,
 * plus the CareerPlanLevel they display. The inflate methods build it through
 * ViewDataBinding.inflateInternal, and a concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import xi.CareerPlanLevel;

public abstract class CareerPlanRecordItemBinding extends ViewDataBinding {
    public final ImageView badge;
    public final ImageView icon;

    protected CareerPlanLevel mViewModel;

    protected CareerPlanRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView badge, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.icon = icon;
    }

    public abstract void setViewModel(CareerPlanLevel viewModel);

    /**
     * Passes on the default component from DataBindingUtil, which is null unless the app
     * registered one. With attachToRoot true the inflated view is added to root.
     */
    public static CareerPlanRecordItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CareerPlanRecordItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CareerPlanRecordItemBinding>inflateInternal(inflater, R.layout.career_plan_record_item, root, attachToRoot, component);
    }

    public CareerPlanLevel getViewModel() {
        return mViewModel;
    }
}
