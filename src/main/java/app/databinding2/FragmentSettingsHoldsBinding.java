/*
 * Binds the fragment_settings_holds layout, which has a switch, an included toolbar binding and a
 * loading overlay. This binding has no view-model variable. inflate fills in the default binding
 * component and calls inflateWithComponent, which has ViewDataBinding inflate the layout into the
 * caller's root when attachToRoot is set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentSettingsHoldsBinding extends ViewDataBinding {

    /**
     * The switch is exposed directly, so a caller attaches its own listeners and reads its checked
     * state from here.
     */
    public final SwitchCompat holdsSwitch;
    /**
     * Despite the field name, this is a ToolbarAppBarBinding for an included layout, and its
     * toolbar views are fields of that binding.
     */
    public final ToolbarAppBarBinding includedHeader;
    public final NotTouchableLoadingView loadingView;

    protected FragmentSettingsHoldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat holdsSwitch, ToolbarAppBarBinding includedHeader, NotTouchableLoadingView loadingView) {

        // The superclass receives the component, root and local field count before the view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.holdsSwitch = holdsSwitch;
        this.includedHeader = includedHeader;
        this.loadingView = loadingView;
    }

    @NonNull
    public static FragmentSettingsHoldsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Only the component argument is added here; root and attachToRoot pass through unchanged.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsHoldsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // R is imported here, so the layout id resolves to the same class as es.velvitro.eleo.R
        // elsewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_holds, root, attachToRoot, component);
    }
}
