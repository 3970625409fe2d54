/*
 * Abstract binding for the fragment_catalog layout. It exposes seven views as final fields, holds
 * a view model reference and inflates the layout into an optional parent. A subclass's
 * setViewModel stores the view model, and getViewModel reads it back. inflate passes the default
 * binding component to inflateWithComponent, which casts the result of inflateInternal to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.LollipopFixedWebView;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

public abstract class CatalogBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final ConstraintLayout catalogLayout;
    public final RecyclerView catalogList;
    public final View catalogDivider;
    public final LollipopFixedWebView webView;
    public final View footer;
    protected CatalogViewModel mViewModel;

    /**
     * _localFieldCount is passed through unchanged; mViewModel is not assigned here and stays null
     * until a subclass sets it.
     */
    protected CatalogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ProgressBar progressBar, ConstraintLayout catalogLayout, RecyclerView catalogList, View catalogDivider, LollipopFixedWebView webView, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.catalogLayout = catalogLayout;
        this.catalogList = catalogList;
        this.catalogDivider = catalogDivider;
        this.webView = webView;
        this.footer = footer;
    }

    public static CatalogBinding inflate(@NonNull LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent, Object component) {
        // parent supplies the layout parameters for the inflated root; with attachToParent false
        // the root is not added to it.
        return (CatalogBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_catalog, parent, attachToParent, component);
    }

    /**
     * Left to the subclass; this class never writes mViewModel itself.
     */
    public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

    /**
     * Returns whatever the subclass last stored, or null before any assignment.
     */
    public CatalogViewModel getViewModel() {
        return mViewModel;
    }
}
