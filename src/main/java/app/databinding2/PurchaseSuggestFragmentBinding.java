/*
 * References the purchase suggestion screen's views, including an app bar and an empty state that
 * are included layouts held as their own bindings. It also holds the PurchaseSuggestionsViewModel,
 * which only a subclass's setViewModel can supply. inflate loads fragment_purchase_suggest through
 * the data binding runtime and returns its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel;

public abstract class PurchaseSuggestFragmentBinding extends ViewDataBinding {

    /**
     * Nested bindings such as this one and emptyState expose their views through their own fields
     * rather than as views.
     */
    public final ToolbarAppBarBinding appBar;
    public final ButtonListBinding emptyState;
    public final ConstraintLayout contentLayout;
    public final AppCompatButton suggestButton;
    public final FrameLayout errorContainer;
    public final LinearLayout suggestLayout;
    public final View divider;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView suggestionsList;
    protected PurchaseSuggestionsViewModel mViewModel;

    /**
     * Positional arguments: the constructor only copies them into final fields, so a caller must
     * pass each view in exactly this order.
     */
    protected PurchaseSuggestFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ToolbarAppBarBinding appBar,
        LinearLayout suggestLayout, AppCompatButton suggestButton,
        ConstraintLayout contentLayout, FrameLayout errorContainer,
        ButtonListBinding emptyState, View divider,
        NotTouchableLoadingView loadingView, RecyclerView suggestionsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.suggestLayout = suggestLayout;
        this.suggestButton = suggestButton;
        this.contentLayout = contentLayout;
        this.errorContainer = errorContainer;
        this.emptyState = emptyState;
        this.divider = divider;
        this.loadingView = loadingView;
        this.suggestionsList = suggestionsList;
    }

    public abstract void setViewModel(PurchaseSuggestionsViewModel viewModel);

    /**
     * Uses the default binding component. With attachToRoot true the inflated view is added to
     * root; otherwise root only supplies layout parameters.
     */
    public static PurchaseSuggestFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseSuggestFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The cast requires the binding created for fragment_purchase_suggest to be a
        // PurchaseSuggestFragmentBinding; otherwise ClassCastException is thrown.
        return (PurchaseSuggestFragmentBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase_suggest, root, attachToRoot,
            component);
    }

    public PurchaseSuggestionsViewModel getViewModel() {
        return mViewModel;
    }
}
