/*
 * Abstract holder for one row of the bottom list dialog, made of a root layout, an icon and a
 * title. It also carries an ItemCustomBottomListsDialogViewModel variable that a subclass assigns
 * through setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * item_custom_bottom_lists_dialog. Passing a parent with attachToRoot false applies that parent's
 * layout parameters without adding the row to it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public abstract class ItemCustomBottomListsDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    /**
     * Stays null until setViewModel runs, so getViewModel returns null before then.
     */
    protected ItemCustomBottomListsDialogViewModel mViewModel;

    protected ItemCustomBottomListsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ConstraintLayout rootLayout, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
    }

    public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_lists_dialog, root, attachToRoot, component);
    }

    public abstract void setViewModel(ItemCustomBottomListsDialogViewModel viewModel);

    public ItemCustomBottomListsDialogViewModel getViewModel() {
        return mViewModel;
    }
}
