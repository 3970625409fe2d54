/*
 * Declares the view handles and the view-model slot for a device list row, and leaves setViewModel
 * to a concrete subclass. Callers use inflate, which passes the default binding component on to
 * inflateWithComponent; inflateInternal then builds the binding for device_list_item_layout, and
 * this class casts the result. The six public view fields are final and set once in the
 * constructor. mViewModel is the only value that changes over the binding's life, and getViewModel
 * returns whatever was last stored there.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.welretor.viewmodel.ItemDeactivateDeviceViewModel;

public abstract class DeviceListItemBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView deactivateButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView deviceIcon;
    @NonNull
    public final AppCompatTextView deviceName;
    @NonNull
    public final AppCompatTextView deviceSubtitle;
    @NonNull
    public final AppCompatTextView deviceStatus;
    @Bindable
    protected ItemDeactivateDeviceViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the views
     * arrive already located by the subclass from the inflated layout.
     */
    protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView deactivateButton, ConstraintLayout rootLayout, AppCompatImageView deviceIcon, AppCompatTextView deviceName, AppCompatTextView deviceSubtitle, AppCompatTextView deviceStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deactivateButton = deactivateButton;
        this.rootLayout = rootLayout;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.deviceSubtitle = deviceSubtitle;
        this.deviceStatus = deviceStatus;
    }

    public abstract void setViewModel(@Nullable ItemDeactivateDeviceViewModel viewModel);

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil currently holds as its default.
        return DeviceListItemBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the inflated layout is bound to a DeviceListItemBinding subtype.
        return (DeviceListItemBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.device_list_item_layout, root, attachToRoot, component);
    }

    public ItemDeactivateDeviceViewModel getViewModel() {
        return mViewModel;
    }
}
