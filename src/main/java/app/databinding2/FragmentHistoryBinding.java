/*
 * Exposes the fragment_history views: an included toolbar, an included empty-state button list, a
 * paginated list and a loading overlay. It also holds a HistoryViewModel slot. inflate adds the
 * default component and calls inflateWithComponent, which has ViewDataBinding inflate the layout
 * and return the concrete binding. The model is stored by the subclass's setViewModel and read
 * back by getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
    public final ToolbarAppBarBinding includedToolbar;
    /**
     * historyEmpty is an included ButtonListBinding rather than a plain view, so its widgets are
     * reached through that binding's fields.
     */
    public final ButtonListBinding historyEmpty;
    public final PaginationRecyclerView historyList;
    public final NotTouchableLoadingView loadingView;
    protected HistoryViewModel mViewModel;

    protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarAppBarBinding includedToolbar, ButtonListBinding historyEmpty, PaginationRecyclerView historyList,
            NotTouchableLoadingView loadingView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.historyEmpty = historyEmpty;
        this.historyList = historyList;
        this.loadingView = loadingView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Passes root and attachToRoot through unchanged; only the component argument is filled in
        // here.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHistoryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // A null root means the layout_ attributes of the top element are not applied until the
        // view is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_history, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }
}
