/*
 * Holds the views of the item_book_club layout and a bindable ItemBookClubViewModel that a
 * subclass applies to them through setViewModel. The inflate methods take a parent and an attach
 * flag, so the item can be inflated against a parent without being added to it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public abstract class ItemBookClubBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerRecordsView recordsView;

    @NonNull
    public final AppCompatTextView titleText;

    @Bindable
    protected ItemBookClubViewModel mViewModel;

    /**
     * Each view is stored as given; _localFieldCount is handed to the base class so it can size
     * its table of observed fields.
     */
    protected ItemBookClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, RecyclerRecordsView recordsView,
                                  AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recordsView = recordsView;
        this.titleText = titleText;
    }

    /**
     * Null is allowed by the annotation; the subclass decides which views the model drives.
     */
    public abstract void setViewModel(@Nullable ItemBookClubViewModel viewModel);

    @NonNull
    public static ItemBookClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBookClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_book_club under root, attaching only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_book_club, root, attachToRoot, component);
    }

    /**
     * Returns the last model set, or null before one is set.
     */
    public ItemBookClubViewModel getViewModel() {
        return mViewModel;
    }
}
