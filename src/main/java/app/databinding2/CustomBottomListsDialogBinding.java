/*
 * Binds a bottom dialog layout with a container, a close icon, a list, a title, a subtitle and a
 * divider, plus one view model variable. Instances come from the static inflate overloads, which
 * pass the custom_bottom_lists_dialog layout resource to ViewDataBinding.inflateInternal to build
 * the concrete binding. The view model setter is abstract, and the getter only returns the
 * protected field, so it is null until assigned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

public abstract class CustomBottomListsDialogBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final AppCompatImageView closeIcon;
    public final RecyclerView listView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View divider;
    // variables
    protected CustomBottomListsDialogViewModel mViewModel;


    protected CustomBottomListsDialogBinding(Object bindingComponent, View root, int localFieldId
            , LinearLayoutCompat container
            , AppCompatImageView closeIcon
            , RecyclerView listView
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , View divider
    ) {
        super(bindingComponent, root, localFieldId);

        this.container = container;
        this.closeIcon = closeIcon;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(CustomBottomListsDialogViewModel viewModel);

    /**
     * Delegates with DataBindingUtil's default component, so callers need not supply one.
     */
    public static CustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload uses the given component instead of the default one. With attachToRoot true,
     * the inflated layout is added to root, following LayoutInflater rules.
     */
    @Deprecated
    public static CustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, es.velvitro.eleo.R.layout.custom_bottom_lists_dialog, root, attachToRoot, bindingComponent);
    }

    public CustomBottomListsDialogViewModel getViewModel() {
        return mViewModel;
    }
}
