/*
 * Declares the binding for the fragment_followed_authors_detail layout. Its views and two included
 * bindings, a toolbar and a button list, are public final fields filled through the constructor by
 * a concrete subclass. The view model sits in a protected field that getViewModel returns and that
 * the abstract setViewModel is left to the subclass. inflate uses the library's default component
 * unless one is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public abstract class FollowedAuthorsDetailBinding extends ViewDataBinding {

    /**
     * Arguments are stored by position, so nBinding becomes includedLayout and includeTopBar
     * becomes includedTopBar; a subclass must pass them in this order.
     */
    protected FollowedAuthorsDetailBinding(Object nNames, View root, int localFieldCount, ToolbarAppBarBinding nBinding,
                                           AppCompatButton actionButton, ConstraintLayout rootLayout, NotTouchableLoadingView loadingView,
                                           RecyclerRecordsView listView, AppCompatTextView titleText, AppCompatTextView emptyText,
                                           ButtonListBinding includeTopBar) {
        super(nNames, root, localFieldCount);
        this.includedLayout = nBinding;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.listView = listView;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.includedTopBar = includeTopBar;
    }

    public final ToolbarAppBarBinding includedLayout;
    public final AppCompatButton actionButton;
    public final ConstraintLayout rootLayout;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerRecordsView listView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView emptyText;
    public final ButtonListBinding includedTopBar;

    /**
     * This class never writes the field; it stays null until something assigns it.
     */
    protected FollowedAuthorsDetailViewModel mViewModel;

    public static FollowedAuthorsDetailBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent) {
        // Uses the default component from DataBindingUtil.getDefaultComponent(), so callers do not need to pass one.
        return inflate(inflater, viewGroup, nAttachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowedAuthorsDetailBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent, Object component) {
        // Attaches the inflated layout to viewGroup only when nAttachToParent is true; the cast
        // needs the binding made for this layout to extend this class.
        return (FollowedAuthorsDetailBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_followed_authors_detail, viewGroup, nAttachToParent, component);
    }

    public abstract void setViewModel(FollowedAuthorsDetailViewModel viewModel);

    /**
     * Returns the stored model as is, or null if none was assigned.
     */
    public FollowedAuthorsDetailViewModel getViewModel() {
        return mViewModel;
    }
}
