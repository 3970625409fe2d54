/*
 * Abstract base binding for a library selection row. It exposes only its name TextView, declares
 * no model, and inflates R.layout.item_select_library through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class ItemSelectLibraryBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView libraryNameText;

    protected ItemSelectLibraryBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.libraryNameText = textView;
    }

    @androidx.annotation.NonNull
    public static ItemSelectLibraryBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ItemSelectLibraryBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // The cast relies on the layout's binding being a subclass of this type; with
        // attachToParent true the row is added to viewGroup.
        return (ItemSelectLibraryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_select_library, viewGroup, attachToParent, component);
    }
}
