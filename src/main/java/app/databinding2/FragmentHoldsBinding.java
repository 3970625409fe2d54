/*
 * Holds the views of the fragment_holds layout together with a bindable HoldsViewModel; toolbar
 * and emptyState are binding objects for included layouts, while the other two fields are views. A
 * subclass implements setViewModel, and the static inflate methods create instances for a given
 * parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

public abstract class FragmentHoldsBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarAppBarBinding toolbar;

    @NonNull
    public final ButtonListBinding emptyState;

    @NonNull
    public final RecyclerView holdsList;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @Bindable
    protected HoldsViewModel mViewModel;

    /**
     * Stores each argument as passed; _localFieldCount is forwarded so the base class can size its
     * table of observed fields.
     */
    protected FragmentHoldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ToolbarAppBarBinding toolbar, ButtonListBinding emptyState,
                                   RecyclerView holdsList, NotTouchableLoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.holdsList = holdsList;
        this.loadingView = loadingView;
    }

    /**
     * Null is allowed; the subclass decides how the model reaches the list, loading view and
     * included layouts.
     */
    public abstract void setViewModel(@Nullable HoldsViewModel viewModel);

    @NonNull
    public static FragmentHoldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHoldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_holds into root, attached only if attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_holds, root, attachToRoot, component);
    }

    /**
     * Null until a model has been set.
     */
    public HoldsViewModel getViewModel() {
        return mViewModel;
    }
}
