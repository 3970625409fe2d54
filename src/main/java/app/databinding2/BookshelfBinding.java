/*
 * Binding base for the bookshelf screen layout, holding the toolbar and empty-state view as nested
 * bindings plus the container, loading overlay and list. Callers create it through inflate, which
 * inflates the fragment_bookshelf layout through ViewDataBinding.inflateInternal and casts the
 * result. The view model is read back from mViewModel, which a subclass's setViewModel fills.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

public abstract class BookshelfBinding extends ViewDataBinding {

    public final ToolbarAppBarBinding toolbar;
    public final ConstraintLayout container;
    public final TextOnlyBinding emptyView;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView rvList;

    protected BookshelfViewModel mViewModel;

    protected BookshelfBinding(Object bindingComponent, View view, int localFieldCount,
                               ToolbarAppBarBinding toolbar, ConstraintLayout container,
                               TextOnlyBinding emptyView, NotTouchableLoadingView loadingView,
                               RecyclerView rvList) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.rvList = rvList;
    }

    /**
     * Convenience overload that supplies whatever DataBindingUtil currently holds as its default
     * component, so callers need not pass one.
     */
    public static BookshelfBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookshelfBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent,
                                           Object dataBindingComponent) {
        // The cast holds only if inflateInternal produces a binding of this type for
        // fragment_bookshelf. attachToParent decides whether the inflated root is added to group.
        return (BookshelfBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_bookshelf,
                group, attachToParent, dataBindingComponent);
    }

    public abstract void setViewModel(BookshelfViewModel viewModel);

    public BookshelfViewModel getViewModel() {
        return mViewModel;
    }
}
