/*
 * Gives typed access to the fragment_book_club layout: a constraint root, a loading overlay, and
 * four included layouts exposed as their own bindings. It also carries a BookClubViewModel slot.
 * inflate supplies the default binding component and defers to inflateWithComponent, which has
 * ViewDataBinding inflate the layout. A concrete subclass fills mViewModel through setViewModel,
 * and getViewModel reads it back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public abstract class FragmentBookClubBinding extends ViewDataBinding {

    /**
     * includedToolbar, includedHeader, includedDetail and includedContent are bindings of included
     * layouts, so their widgets sit one level down as fields of those bindings rather than here.
     */
    public final ToolbarAppBarBinding includedToolbar;
    public final BookClubListBinding includedHeader;
    public final ConstraintLayout rootLayout;
    public final NotTouchableLoadingView loadingView;
    public final BookClubDetailBinding includedDetail;
    public final ButtonListBinding includedContent;
    /**
     * Stays null until a subclass's setViewModel stores a value; getViewModel only reads it and
     * never creates one.
     */
    protected BookClubViewModel mViewModel;

    protected FragmentBookClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarAppBarBinding includedToolbar, BookClubListBinding includedHeader, ConstraintLayout rootLayout,
            NotTouchableLoadingView loadingView, BookClubDetailBinding includedDetail, ButtonListBinding includedContent) {

        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.includedHeader = includedHeader;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.includedDetail = includedDetail;
        this.includedContent = includedContent;
    }

    @NonNull
    public static FragmentBookClubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Forwards the caller's root and attach choice unchanged, adding only the default
        // component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBookClubBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // With attachToRoot true and a non-null root, the inflated tree is added to root;
        // otherwise the caller must add getRoot() to a container itself.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_book_club, root, attachToRoot, component);
    }

    /**
     * Abstract here, so the concrete subclass decides how a new model reaches the views; the
     * annotation permits null.
     */
    public abstract void setViewModel(@Nullable BookClubViewModel viewModel);

    /**
     * Returns null if no model has been set yet.
     */
    public BookClubViewModel getViewModel() {
        return mViewModel;
    }
}
