/*
 * Holds typed references to the views of the dialog_filter_suggest_purchase layout, which has
 * three check boxes each paired with a status text view. Callers get an instance through inflate,
 * which passes the default binding component to inflateWithComponent. That method asks
 * ViewDataBinding to inflate the layout and build the concrete binding, and the views are then
 * reached through the public final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public abstract class DialogFilterSuggestPurchaseBinding extends ViewDataBinding {

    /**
     * Each check box and status view is set once in the constructor and cannot be reassigned, so a
     * field keeps pointing at the same view for the life of the binding.
     */
    public final AppCompatCheckBox checkBoxFirst;
    public final AppCompatCheckBox checkBoxSecond;
    public final AppCompatCheckBox checkBoxThird;
    public final SuggestPurchaseStatusTextView statusFirst;
    public final SuggestPurchaseStatusTextView statusSecond;
    public final SuggestPurchaseStatusTextView statusThird;

    protected DialogFilterSuggestPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird,
            SuggestPurchaseStatusTextView statusFirst, SuggestPurchaseStatusTextView statusSecond,
            SuggestPurchaseStatusTextView statusThird) {

        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.statusFirst = statusFirst;
        this.statusSecond = statusSecond;
        this.statusThird = statusThird;
    }

    @NonNull
    public static DialogFilterSuggestPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Uses the process-wide default component, which stays null unless the app has set one
        // through DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFilterSuggestPurchaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // If attachToRoot is true and root is non-null, the inflated view is added to root; with a
        // null root, the layout_ attributes on the top element are not turned into layout params.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.dialog_filter_suggest_purchase, root, attachToRoot, component);
    }
}
