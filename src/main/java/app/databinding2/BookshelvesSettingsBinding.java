/*
 * Binds the bookshelf settings screen. Its views are an included toolbar binding, a pair of radio
 * buttons for always or never downloading with their container layouts, an option label, and a
 * switch with its label. The static inflate methods build the fragment_settings_bookshelves layout
 * and return this binding with every field filled by the views passed to the constructor. No view
 * model variable is declared, so any behaviour on these views is wired by whatever code holds the
 * binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class BookshelvesSettingsBinding extends ViewDataBinding {
    /**
     * A nested binding for the included toolbar layout rather than a plain View; the toolbar's
     * views are reached through its own fields.
     */
    public final ToolbarAppBarBinding includedToolbar;
    public final AppCompatRadioButton checkAlwaysDownload;
    public final AppCompatRadioButton checkNeverDownload;
    public final LinearLayoutCompat containerAlwaysDownload;
    public final LinearLayoutCompat containerNeverDownload;
    public final AppCompatTextView optionLabel;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView toggleLabel;

    /**
     * Arguments are assigned in declaration order. checkAlwaysDownload and checkNeverDownload share a type, so
     * swapping them would compile but invert the options.
     */
    protected BookshelvesSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ToolbarAppBarBinding includedToolbar, AppCompatRadioButton checkAlwaysDownload,
                                         AppCompatRadioButton checkNeverDownload, LinearLayoutCompat containerAlwaysDownload,
                                         LinearLayoutCompat containerNeverDownload, AppCompatTextView optionLabel,
                                         SwitchCompat toggleSwitch, AppCompatTextView toggleLabel) {
        // Hands the component, root and local field count to ViewDataBinding before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.checkAlwaysDownload = checkAlwaysDownload;
        this.checkNeverDownload = checkNeverDownload;
        this.containerAlwaysDownload = containerAlwaysDownload;
        this.containerNeverDownload = containerNeverDownload;
        this.optionLabel = optionLabel;
        this.toggleSwitch = toggleSwitch;
        this.toggleLabel = toggleLabel;
    }

    /**
     * container supplies layout parameters to the inflated root, and attachToParent decides
     * whether that root is also added to container right away, following LayoutInflater's rules.
     */
    public static BookshelvesSettingsBinding inflate(LayoutInflater inflater,
                                                    ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookshelvesSettingsBinding inflate(LayoutInflater inflater,
                                                     ViewGroup container, boolean attachToParent,
                                                     Object component) {
        // Marked @Deprecated, yet every inflate call in this class ends here, with component
        // passed to inflateInternal unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_bookshelves,
                container, attachToParent, component);
    }
}
