/*
 * Holds the language list and description text for the settings-language screen, plus the
 * LanguageViewModel slot that a concrete subclass binds through setViewModel. inflate always
 * inflates activity_settings_language with no parent and without attaching, using the default
 * binding component. inflateWithComponent then casts the built binding to this type. getViewModel
 * returns whatever setViewModel last stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

public abstract class SettingsLanguageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final AppCompatTextView descriptionText;
    @Bindable
    protected LanguageViewModel mViewModel;

    /**
     * Both views are final and set once here from views the subclass has already located.
     */
    protected SettingsLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView languageList, AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageList = languageList;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

    @NonNull
    public static SettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return SettingsLanguageBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsLanguageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's layout parameters are not resolved against a container, so
        // the caller must place getRoot itself.
        return (SettingsLanguageBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_settings_language, null, false, component);
    }

    public LanguageViewModel getViewModel() {
        return mViewModel;
    }
}
