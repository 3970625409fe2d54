/*
 * Describes a floating list panel with a loading overlay, a records recycler view, a search input
 * and a nullable view model field. The static inflate methods build it from the floating_list_view
 * layout through the library. setViewModel is left abstract, so the concrete binding decides how
 * storing the model triggers a rebind, while getViewModel just reads the field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public abstract class FloatingListViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final RecyclerRecordsView recordsView;
    @NonNull
    public final AppCompatEditText searchInput;
    // ViewModel
    @Nullable
    protected FloatingListsViewModel mViewModel;

    /**
     * The view model is not set here; it stays null until setViewModel is called.
     */
    protected FloatingListViewBinding(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull NotTouchableLoadingView loadingView
            , @NonNull RecyclerRecordsView recordsView
            , @NonNull AppCompatEditText searchInput
            ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.recordsView = recordsView;
        this.searchInput = searchInput;
    }

    @NonNull
    public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding that inflateInternal creates for floating_list_view is an
        // instance of this type.
        return (FloatingListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.floating_list_view, root, attachToRoot, bindingComponent);
    }



    public abstract void setViewModel(@Nullable FloatingListsViewModel ViewModel);

    /**
     * Returns null until an implementation of setViewModel writes mViewModel.
     */
    public FloatingListsViewModel getViewModel() {
        return mViewModel;
    }
}
