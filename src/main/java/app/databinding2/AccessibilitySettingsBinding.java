/*
 * Declares the binding for the fragment_settings_accessibility layout. It holds the two switches,
 * the included toolbar binding, the summary text and the divider as public final fields that a
 * concrete subclass supplies through the constructor. Callers obtain an instance through inflate,
 * and the three-argument form forwards to the four-argument one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class AccessibilitySettingsBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots; the remaining
     * arguments are stored by position, so nBinding becomes includedTopBar.
     */
    protected AccessibilitySettingsBinding(Object names, View root, int localFieldCount, SwitchCompat highContrastSwitch, SwitchCompat screenReaderSwitch, ToolbarAppBarBinding nBinding,
                                           AppCompatTextView summaryText, View dividerView) {
        super(names, root, localFieldCount);
        this.highContrastSwitch = highContrastSwitch;
        this.screenReaderSwitch = screenReaderSwitch;
        this.includedTopBar = nBinding;
        this.summaryText = summaryText;
        this.divider = dividerView;
    }

    public final SwitchCompat highContrastSwitch;
    public final SwitchCompat screenReaderSwitch;
    public final ToolbarAppBarBinding includedTopBar;
    public final AppCompatTextView summaryText;
    public final View divider;

    public static AccessibilitySettingsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent) {
        // Delegates using the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, viewGroup, nAttachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccessibilitySettingsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent, Object component) {
        // inflateInternal attaches the inflated layout to viewGroup only when nAttachToParent is
        // true; the cast fails if the binding made for this layout does not extend this class.
        return (AccessibilitySettingsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_settings_accessibility, viewGroup, nAttachToParent, component);
    }
}
