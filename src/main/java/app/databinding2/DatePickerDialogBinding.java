/*
 * Holds the two buttons and the date picker of the date-picker dialog layout, and inflates that
 * layout into a binding. inflate passes the default binding component to inflateWithComponent.
 * That method has inflateInternal build the concrete binding and then casts the result to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * Binding para el Dialog del DatePicker.
 */
public abstract class DatePickerDialogBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView firstButton;

    @NonNull
    public final ButtonView secondButton;

    @NonNull
    public final DatePicker datePicker;

    /**
     * The subclass supplies the three views; the local field count goes straight to
     * ViewDataBinding.
     */
    protected DatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView firstButton,
            ButtonView secondButton, DatePicker datePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.datePicker = datePicker;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static DatePickerDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast relies on inflateInternal returning, for fragment_date_picker_dialog, a binding
        // whose class extends this one.
        return (DatePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date_picker_dialog, root,
                attachToRoot, _bindingComponent);
    }
}
