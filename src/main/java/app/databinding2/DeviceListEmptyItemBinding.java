/*
 * Holds typed references to the views of an empty-state list item (a button, an icon and three
 * text views inside a constraint layout), with static inflate methods that build the instance
 * through ViewDataBinding.inflateInternal. It declares no bindable variables.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract, so inflate returns a concrete subclass cast to this type.
 */
public abstract class DeviceListEmptyItemBinding extends androidx.databinding.ViewDataBinding  {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonAction;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAction;

    /**
     * Views arrive already found and typed and are stored unchanged; localFieldCount is forwarded
     * so ViewDataBinding can size its tracking of observed fields.
     */
    protected DeviceListEmptyItemBinding(Object bindingComponent, View root, int localFieldCount,  androidx.appcompat.widget.AppCompatButton buttonAction,  androidx.constraintlayout.widget.ConstraintLayout layoutRoot,  androidx.appcompat.widget.AppCompatImageView iconEmpty,  androidx.appcompat.widget.AppCompatTextView textTitle,  androidx.appcompat.widget.AppCompatTextView textMessage,  androidx.appcompat.widget.AppCompatTextView textAction) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.layoutRoot = layoutRoot;
        this.iconEmpty = iconEmpty;
        this.textTitle = textTitle;
        this.textMessage = textMessage;
        this.textAction = textAction;
    }
  @NonNull
    public static DeviceListEmptyItemBinding inflate (@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument overload, using the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceListEmptyItemBinding inflate (@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // root is annotated non-null here; even with attachToRoot false, LayoutInflater uses it to
        // build layout params for the inflated root. The cast fails with ClassCastException if the
        // layout's binding does not extend this class.
        return (DeviceListEmptyItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.device_list_empty_item_layout, root, attachToRoot, bindingComponent);
    }
}
